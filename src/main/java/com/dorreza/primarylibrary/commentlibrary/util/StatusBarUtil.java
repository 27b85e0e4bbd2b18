package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Context;
import android.view.View;

/**
 * The status bar room of screens drawn under a translucent status bar, as StatusBarHelper2 gives it.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        return StatusBarHelper2.getStatusBarHeight(context);
    }

    /**
     * Makes room for the status bar above the title bar.
     */
    public static void fitTitleBar(Context context, View titleBar) {
        StatusBarHelper2.adjustTitleBar(context, titleBar);
    }
}
