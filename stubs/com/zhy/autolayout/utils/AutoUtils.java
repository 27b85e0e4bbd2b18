// A small stand-in for the library com.zhy:autolayout (not served by any registry), written from
// its callers. The real AutoUtils.auto(View) rescales a view's px sizes from the design width to the
// screen; here layouts are written in dp already, so auto leaves the view as it is.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    /**
     * Scales the view's sizes for the screen. Layouts here use dp, so there is nothing to scale.
     */
    public static void auto(View view) {
    }

    /**
     * Scales the view's sizes (as auto does; nothing to scale here).
     */
    public static void autoSize(View view) {
    }
}
