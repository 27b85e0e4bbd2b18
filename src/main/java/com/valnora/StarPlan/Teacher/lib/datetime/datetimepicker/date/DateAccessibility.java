package com.valnora.StarPlan.Teacher.lib.datetime.datetimepicker.date;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.valnora.StarPlan.Teacher.lib.datetime.datetimepicker.DatePickerUtils;

/**
 * Accessibility of the date picker.
 */
public class DateAccessibility {

    /**
     * Reads the chosen date out when touch exploration is on.
     */
    public static class DateAccessibilityHelper {
        private final View host;

        public DateAccessibilityHelper(View host) {
            this.host = host;
        }

        /**
         * month 0..11.
         */
        public void announceDate(int year, int month, int day) {
            AccessibilityManager am = (AccessibilityManager) host.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (DatePickerUtils.isTouchExplorationEnabled(am)) {
                host.announceForAccessibility(year + "年" + (month + 1) + "月" + day + "日");
            }
        }
    }
}
