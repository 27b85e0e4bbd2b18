package com.valnora.StarPlan.Teacher.lib.datetime.datetimepicker.date;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * A date picker dialog run through DatePickerController: it shows a year, month and day between
 * getMinYear and getMaxYear, and "确定" reports the picked date (month 0..11) to the listener.
 */
public class DatePickerDialog implements DatePickerController {

    /**
     * Told the date picked with "确定".
     */
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private static final int MIN_YEAR = 1902;
    private static final int MAX_YEAR = 2037;

    private final DatePicker picker;
    private final AlertDialog dialog;
    private final DateAccessibility.DateAccessibilityHelper accessibilityHelper;
    private OnDateSetListener listener;

    public DatePickerDialog(Context context) {
        picker = new DatePicker(context);
        accessibilityHelper = new DateAccessibility.DateAccessibilityHelper(picker);
        Calendar min = Calendar.getInstance();
        min.set(MIN_YEAR, Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        max.set(MAX_YEAR, Calendar.DECEMBER, 31);
        picker.setMinDate(min.getTimeInMillis());
        picker.setMaxDate(max.getTimeInMillis());
        dialog = new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onDateSet(DatePickerDialog.this, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        }
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    /**
     * year, month 0..11, day of the month.
     */
    @Override
    public void setDate(int year, int month, int day) {
        picker.updateDate(year, month, day);
        accessibilityHelper.announceDate(year, month, day);
    }

    @Override
    public void setFirstDayOfWeek(int startOfWeek) {
        picker.setFirstDayOfWeek(startOfWeek);
    }

    @Override
    public int getYear() {
        return picker.getYear();
    }

    @Override
    public int getMinYear() {
        return MIN_YEAR;
    }

    @Override
    public int getMaxYear() {
        return MAX_YEAR;
    }

    @Override
    public DateAccessibility.DateAccessibilityHelper getAccessibilityHelper() {
        return accessibilityHelper;
    }

    @Override
    public void refresh() {
        picker.invalidate();
    }
}
