package com.dorreza.primarylibrary.commentlibrary.util.mediacache;

import android.graphics.drawable.Drawable;

/**
 * What is known of one media file: a frame, its duration in milliseconds (as text), and the path
 * of a saved cover picture.
 */
public class CacheEntry {
    public Drawable drawable;
    public String duration;
    public String path;
}
