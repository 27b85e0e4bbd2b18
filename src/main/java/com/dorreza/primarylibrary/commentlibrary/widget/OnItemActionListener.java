/*
 * Callbacks for a click or long click on an item, giving its parent, view, data and position.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * 条目点击与长按回调
 */
public interface OnItemActionListener<T> {
    void onItemClick(ViewGroup parent, View view, T data, int position);
    boolean onItemLongClick(ViewGroup parent, View view, T data, int position);
}
