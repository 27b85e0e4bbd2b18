/*
 * Package-private contract for a date picker: listener and date setters, a first-day-of-week
 * setting, year range getters, an accessibility helper and a refresh call.
 */
package com.valnora.StarPlan.Teacher.lib.datetime.datetimepicker.date;

interface DatePickerController {

    void setOnDateSetListener(DatePickerDialog.OnDateSetListener listener);

    void setDate(int i, int j, int k);

    void setFirstDayOfWeek(int startOfWeek);

    int getYear();

    int getMinYear();

    int getMaxYear();

    DateAccessibility.DateAccessibilityHelper getAccessibilityHelper();

    void refresh();
}
