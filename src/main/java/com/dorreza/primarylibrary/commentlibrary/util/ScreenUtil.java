/*
 * Reads the screen width and converts dp to pixels from the application's display metrics, so both
 * need FFApplication.instance to be set.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;

public class ScreenUtil {



    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth() {
        return FFApplication.instance.getResources()
                .getDisplayMetrics().widthPixels;
    }

    /**
     * Rounds to the nearest pixel: at density 1.5, 3 dp gives 4.5 + 0.5 = 5 px.
     */
    public static int dpToPx(int dpValue) {
        return (int) (dpValue* FFApplication.instance.getResources().getDisplayMetrics()
                .density + 0.5f);
    }


}
