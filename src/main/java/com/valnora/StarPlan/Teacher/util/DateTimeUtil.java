/*
 * Converts "yyyy-MM-dd HH:mm" text, read in the default time zone, to epoch seconds.
 */
package com.valnora.StarPlan.Teacher.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateTimeUtil {
    //转化为秒
    public static long parseToSeconds(String timeStr){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Long aLong = null;
        try {
            // If parsing fails, aLong stays null and unboxing it in the division below throws a
            // NullPointerException.
            aLong = sdf.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Milliseconds become whole seconds; the format has no seconds field, so the result always
        // falls on a minute.
        long l = aLong / 1000;
        return l;
    }
}
