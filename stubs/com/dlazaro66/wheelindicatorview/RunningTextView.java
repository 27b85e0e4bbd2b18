// A small stand-in for the RunningTextView that came with the app's copy of
// com.dlazaro66.wheelindicatorview (not served by any registry), written from its callers: a
// TextView that counts up to a number, shown in a DecimalFormat pattern.
package com.dlazaro66.wheelindicatorview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

public class RunningTextView extends TextView {

    private DecimalFormat format = new DecimalFormat("##0.00");

    public RunningTextView(Context context) {
        super(context);
    }

    public RunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The DecimalFormat pattern of the shown number, e.g. "##".
     */
    public void setFormat(String pattern) {
        format = new DecimalFormat(pattern);
    }

    /**
     * Counts the text up from 0 to the number.
     */
    public void playNumber(final double number) {
        setText(format.format(0));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                setText(format.format(fraction >= 1f ? number : number * fraction));
            }
        });
        animator.start();
    }
}
