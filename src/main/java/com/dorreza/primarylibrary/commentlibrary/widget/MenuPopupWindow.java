package com.dorreza.primarylibrary.commentlibrary.widget;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The popup window of the list and grid menus: shown below an anchor, as wide as it was made.
 */
public class MenuPopupWindow extends PopupWindow {

    public MenuPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * Measures the content before it is shown, so a wrap-content popup knows its size.
     */
    public void prepare() {
        getContentView().measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /**
     * Keeps the popup within the screen width from the anchor's left edge.
     */
    public void adjustToAnchor(View anchor) {
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        if (getWidth() > 0 && location[0] + getWidth() > screenWidth) {
            setWidth(screenWidth - location[0]);
        }
    }
}
