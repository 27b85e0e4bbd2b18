package com.valnora.StarPlan.Teacher.lib.datetime.datetimepicker.date;

/**
 * Accessibility of the date picker, as DatePickerController names it; nothing uses it.
 */
public class DateAccessibility {

    public static class DateAccessibilityHelper {
    }
}
