package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of visibility ranges (for example a school): its title, subtitle and ranges.
 */
public class PostsVisibleRangeVo implements Serializable {
    private String title;
    private String subTitle;
    private List<VisibleRangeVo> visibleRangeVoArr;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<VisibleRangeVo> getVisibleRangeVoArr() {
        return visibleRangeVoArr;
    }
}
