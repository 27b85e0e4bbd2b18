package com.dorreza.primarylibrary.commentlibrary.util;

import android.widget.ImageView;

/**
 * Loads an image into a view, with the book cover placeholder, as UiUtil loads covers.
 */
public class ImageLoadUtil {

    public static void loadImage(ImageView imageView, String url) {
        UiUtil.loadCoverImage(imageView, url);
    }
}
