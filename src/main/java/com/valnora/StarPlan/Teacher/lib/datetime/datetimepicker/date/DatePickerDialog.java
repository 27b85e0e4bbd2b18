package com.valnora.StarPlan.Teacher.lib.datetime.datetimepicker.date;

/**
 * The date picker's types as DatePickerController names them. The teacher app opens no date
 * picker, so nothing else is here.
 */
public class DatePickerDialog {

    public interface OnDateSetListener {
    }
}
