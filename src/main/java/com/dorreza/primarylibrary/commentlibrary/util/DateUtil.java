/*
 * Date helpers for display and for the calendar widget. They cover shared SimpleDateFormat
 * patterns, reads of today's year, month and day from the device clock, and month arithmetic on
 * CustomDate values whose months run from 1 to 12. getFirstWeekdayOfMonth relies on
 * getFirstDayOfMonth to turn a year and 1-based month into a Date.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import com.dorreza.primarylibrary.commentlibrary.widget.calendar.CustomDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /**
     * Single-digit months and days are not padded, so 5 March 2024 prints as 2024-3-5; formatDate
     * uses this pattern.
     */
    public static SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyyy-M-d");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMd");
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public static String getToday() {
        return dateFormat.format(new Date());
    }

    /**
     * Returns 0 instead of throwing when the text does not match the given format, so 0 stands for
     * unparseable input.
     */
    public static long parseTime(String dateStr, SimpleDateFormat dateFormat) {
        try {
            return dateFormat.parse(dateStr)
                    .getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String formatDate(long time) {
        Date date = new Date(time);
        return shortDateFormat.format(date);
    }

    public static String formatTime(Long timestamp, SimpleDateFormat format) {
        return format.format(new Date(timestamp));
    }

    /**
     * 获取当前月份
     */
    public static int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for December,
        // which matches CustomDate.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * Months outside 1 to 12 wrap into the neighbouring year: month 13 of 2024 becomes January
     * 2025 and month 0 becomes December 2023. Any value above 12 becomes January and any value
     * below 1 becomes December, so the index below is always 0 to 11.
     */
    public static int getDaysInMonth(int year, int month) {
        if (month > 12){
            month = 1;
            year += 1;
        }else if (month < 1){
            month = 12;
            year -= 1;
        }
        int[] arr = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int days;
        // Gregorian leap rule: 2024 and 2000 are leap years, 1900 is not.
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0){
            arr[1] = 29; // 闰年2月29天
        }
        try {
            days = arr[month-1];
        } catch (Exception e) {
            e.getStackTrace();
            return 0;
        }
        return days;
    }

    /**
     * 获取当前年份
     */
    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 日历网格左上角开始的天
     */
    public static int getFirstWeekdayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getFirstDayOfMonth(year, month));
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so the result is the 0-based column in
        // a grid that starts on Sunday; a month that starts on a Wednesday gives 3.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek < 0){
            dayOfWeek = 0;
        }
        return dayOfWeek;
    }

    /**
     * 是否是当前日期
     */
    public static boolean isToday(CustomDate date) {
        return date.year == getCurrentYear() && date.month == getCurrentMonth() && date.day == getCurrentDay();
    }

    /**
     * 是否是当前月
     */
    public static boolean isSameMonth(CustomDate date) {
        return date.year == getCurrentYear() && date.month == getCurrentMonth();
    }

    /**
     * 获取当前的日
     */
    public static int getCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DATE);
    }

    public static CustomDate getNextSunday(CustomDate date) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, date.year);
        calendar.set(Calendar.MONTH, date.month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, date.day);
        // Days to add are 8 minus DAY_OF_WEEK: Wednesday (4) adds 4, Saturday (7) adds 1 and
        // Sunday (1) adds 7, so a Sunday input gives the following Sunday, not itself.
        int increment = 7 - calendar.get(Calendar.DAY_OF_WEEK) + Calendar.SUNDAY;
        // Adding through Calendar carries over into the next month or year when the week crosses
        // one.
        calendar.add(Calendar.DAY_OF_MONTH, increment);
        return new CustomDate(calendar.get(Calendar.YEAR)
                ,calendar.get(Calendar.MONTH) + 1
                ,calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 生成月的第一天
     */
    public static Date getFirstDayOfMonth(int year, int month) {
        // Pads the month to two digits for the yyyy-MM-dd parse, so year 2024 and month 3 give
        // 2024-03-01; on a parse error the message is printed and null is returned.
        String dayDate = year + "-"
                + (month > 9 ? month : ("0" + month)) + "-" + "01";
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(dayDate);
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }
        return date;
    }

}
