package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Room for the status bar above title bars of screens drawn under a translucent status bar.
 */
public class StatusBarHelper2 {

    /**
     * The status bar height in px, 0 when the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Makes the title bar taller by the status bar height and moves its content down by as much.
     * A missing view is ignored.
     */
    public static void adjustTitleBar(Context context, View titleBar) {
        if (titleBar == null) {
            return;
        }
        int h = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += h;
            titleBar.setLayoutParams(lp);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + h,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    /**
     * Moves the view's content down by the status bar height. A missing view is ignored.
     */
    public static void setStatusBarPadding(Context context, View view) {
        if (view == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
