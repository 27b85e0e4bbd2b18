package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A group of visibility ranges (for example a school): its title and subtitle.
 */
public class PostsVisibleRangeVo implements Serializable {
    private String title;
    private String subTitle;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
