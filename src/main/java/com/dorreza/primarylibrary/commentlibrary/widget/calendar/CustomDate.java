package com.dorreza.primarylibrary.commentlibrary.widget.calendar;

/**
 * A day of the calendar: year, month 1..12 and day of the month.
 */
public class CustomDate {
    public int year;
    public int month;
    public int day;

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
