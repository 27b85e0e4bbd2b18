package com.dorreza.primarylibrary.commentlibrary.util;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.animation.Animation;

/**
 * Small view animations.
 */
public class AnimationHelper {

    /**
     * One pulse: the view grows a little and comes back (used on the like icon).
     */
    public static void startPulseAnimation(View view) {
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(150);
        pulse.setRepeatCount(1);
        pulse.setRepeatMode(Animation.REVERSE);
        view.startAnimation(pulse);
    }
}
