/*
 * Converts dp sizes to pixels using a shared density that stays 1 until some code assigns it.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import java.lang.reflect.Method;

public class DensityUtil {


    public static float density = 1;
    public static int fontSize = 15;
    private static Class reflectedClass = null;
    private static Method reflectedMethodA = null;
    private static Method reflectedMethodB = null;

    public static float cachedScaleX = -1;
    public static float cachedScaleY = -1;

    /**
     * Rounds to the nearest pixel: density 2.75 and 10 dp give 27.5 + 0.5 = 28, while
     * dpToPxTruncated gives 27.
     */
    public static int dpToPx(float size) {
        return (int) (size * density + 0.5f);
    }

    public static int dpToPxTruncated(float size) {
        return (int) (size * density);
    }


}
