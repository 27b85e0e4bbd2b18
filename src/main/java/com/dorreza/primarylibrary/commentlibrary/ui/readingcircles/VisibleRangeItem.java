package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVisibleRangeVo;

/**
 * A node of the visibility tree that ClassTagAdapter shows: a group (its PostsVisibleRangeVo), a
 * range (its VisibleRangeVo) or the classes of a range (its list), with the tri-state check of a
 * range row (checkState 0 none, 1 all, 2 some).
 */
public class VisibleRangeItem extends ReadingCircleVisibility {
    public int checkState;

    public VisibleRangeItem(String name, String desc, int type) {
        super(name, desc, type);
    }

    public PostsVisibleRangeVo getPostsVisibleRange() {
        return getPostsRange();
    }

    @Override
    public VisibleRangeItem getParent() {
        return (VisibleRangeItem) super.getParent();
    }
}
