/*
 * A MultiLevelItem that also carries visibility-range data: a list of VisibleRangeVo, a single
 * VisibleRangeVo, and a PostsVisibleRangeVo. Each is held in a plain field with a getter and
 * setter and stays null until set.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVisibleRangeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.VisibleRangeVo;
import com.dorreza.primarylibrary.commentlibrary.widget.multilevel.MultiLevelItem;

import java.util.List;

public class ReadingCircleVisibility extends MultiLevelItem {
    /**
     * The three fields are independent, and setting one leaves the others unchanged. The setter
     * stores the caller's list reference as passed, so later changes to that list show through the
     * getter.
     */
    private List<VisibleRangeVo> visibleRangeList;
    private VisibleRangeVo visibleRange;

    private PostsVisibleRangeVo postsRange;

    public ReadingCircleVisibility(String name, String desc, int type) {
        super(name, desc, type);
    }

    public PostsVisibleRangeVo getPostsRange() {
        return postsRange;
    }

    public void setPostsRange(PostsVisibleRangeVo postsRange) {
        this.postsRange = postsRange;
    }

    public void setVisibleRange(VisibleRangeVo visibleRange) {
        this.visibleRange = visibleRange;
    }

    public void setVisibleRangeList(List<VisibleRangeVo> visibleRangeList) {
        this.visibleRangeList = visibleRangeList;
    }

    public VisibleRangeVo getVisibleRange() {
        return visibleRange;
    }

    public List<VisibleRangeVo> getVisibleRangeList() {
        return visibleRangeList;
    }
}
