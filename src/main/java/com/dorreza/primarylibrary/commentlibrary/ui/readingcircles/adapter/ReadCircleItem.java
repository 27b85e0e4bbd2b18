/*
 * Plain holder of an item's type, selected flag and title.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

public class ReadCircleItem {
    public int type;

    public boolean selected;

    public String title;
}
