package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

/**
 * Called with the row position and its data when an item's content view is tapped.
 */
public interface OnItemContentClickListener {
    /**
     * content view 点击事件
     * @param position 当前 item 位置
     * @param item 数据
     */
    void onItemContentClick(int position, Object item);
}
