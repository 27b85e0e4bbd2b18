package com.dorreza.primarylibrary.commentlibrary.lib.wheelview.adapters;

/**
 * The items a WheelView shows: how many, and the text of each.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    CharSequence getItemText(int index);
}
