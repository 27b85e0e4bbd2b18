// A small stand-in for the library jp.wasabeef:blurry 2.x (its internal BlurFactor; no registry
// serves a 2.x version), written from its callers: the settings of one blur.
package jp.wasabeef.blurry.internal;

import android.graphics.Color;

public class BlurFactor {

    public static final int DEFAULT_RADIUS = 25;
    public static final int DEFAULT_SAMPLING = 1;

    /** width and height of the source bitmap */
    public int width;
    public int height;
    /** blur radius in px of the downsampled bitmap */
    public int radius = DEFAULT_RADIUS;
    /** the bitmap is shrunk by this factor before blurring */
    public int sampling = DEFAULT_SAMPLING;
    /** colour laid over the result (a mask), transparent for none */
    public int color = Color.TRANSPARENT;
}
