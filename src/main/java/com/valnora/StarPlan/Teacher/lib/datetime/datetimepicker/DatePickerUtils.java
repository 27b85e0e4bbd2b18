/*
 * Static helpers for a date picker, sharing no state beyond the pulse duration constant.
 * daysInMonth turns a Calendar month constant into its length. createScaleAnimator builds a pulse
 * that scales a view on both axes through four keyframes. noOp ignores its two arguments.
 * isTouchExplorationEnabled reads the accessibility setting only on platforms new enough to have
 * it.
 */
package com.valnora.StarPlan.Teacher.lib.datetime.datetimepicker;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.nineoldandroids.animation.Keyframe;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

import java.util.Calendar;

@SuppressLint("NewApi")
public class DatePickerUtils {

    public static final int PULSE_ANIMATOR_DURATION = 544;

    /**
     * Months are Calendar's zero-based constants, so 0 is January, and any value outside 0 to 11
     * throws IllegalArgumentException. February uses only the divisible-by-four test, so 2024
     * gives 29 and 1900 also gives 29.
     */
    public static int daysInMonth(int month, int year) {
        int daysInMonth;
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                daysInMonth = 31;
                break;
            case Calendar.FEBRUARY:
                daysInMonth = (year % 4 == 0) ? 29 : 28;
                break;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                daysInMonth = 30;
                break;
            default:
                throw new IllegalArgumentException("Invalid Month");
        }
        return daysInMonth;
    }

    /**
     * The same four Keyframe values go to both "scaleX" and "scaleY", so the two properties always
     * receive identical values.
     */
    public static ObjectAnimator createScaleAnimator(View v, float start, float end) {
        // Keyframe fractions are of the 544 ms duration. Scale is 1 at 0 ms, reaches start at
        // about 150 ms (0.275 × 544) and end at about 375 ms (0.69 × 544), then returns to 1 at
        // 544 ms.
        Keyframe frame0 = Keyframe.ofFloat(0f, 1f);
        Keyframe frame1 = Keyframe.ofFloat(0.275f, start);
        Keyframe frame2 = Keyframe.ofFloat(0.69f, end);
        Keyframe frame3 = Keyframe.ofFloat(1f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                v,
                new PropertyValuesHolder[]{PropertyValuesHolder.ofKeyframe("scaleX", new Keyframe[]{frame0, frame1, frame2,
                        frame3}),
                        PropertyValuesHolder.ofKeyframe("scaleY", new Keyframe[]{frame0, frame1, frame2,
                                frame3})});
        animator.setDuration(PULSE_ANIMATOR_DURATION);
        return animator;
    }

    public static void noOp(Object ignore1, Object ignore2) {
    };

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static boolean isTouchExplorationEnabled(AccessibilityManager am) {
        // Below ICE_CREAM_SANDWICH the && short-circuits to false before am is used, so the newer
        // AccessibilityManager method is never called there.
        return !(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                && am.isTouchExplorationEnabled();
    }
}
