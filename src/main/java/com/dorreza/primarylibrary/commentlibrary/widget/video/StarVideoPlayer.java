package com.dorreza.primarylibrary.commentlibrary.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the in-list video views. The videos play full screen (StarVideoPlayerActivity), never
 * inside a list, so there is nothing to release here and back is never taken.
 */
public class StarVideoPlayer extends FrameLayout {

    public StarVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops every video playing inside a list: none do. */
    public static void releaseAllVideos() {
    }

    /** True when a playing video took the back key: never. */
    public static boolean backPress() {
        return false;
    }
}
