package com.dorreza.primarylibrary.commentlibrary.util;

import android.widget.ImageView;

/**
 * Loads an image address into a view, as UiUtil.loadCoverImage does.
 */
public class ImageLoadUtil {

    public static void loadImage(ImageView view, String url) {
        UiUtil.loadCoverImage(view, url);
    }
}
