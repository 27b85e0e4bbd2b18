package com.dorreza.primarylibrary.commentlibrary.util;

import java.util.Locale;

/**
 * Media durations, given in milliseconds, as the lists show them.
 */
public class DurationFormat {

    /**
     * Whole seconds, e.g. 15300 gives "15".
     */
    public static String formatSeconds(int millis) {
        return String.valueOf(millis / 1000);
    }

    /**
     * Minutes and seconds, e.g. 75000 gives "01:15".
     */
    public static String formatClock(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The length of a clip as a video shows it: minutes and seconds.
     */
    public static String formatDuration(int millis) {
        return formatClock(millis);
    }

    /**
     * The length of a video in a work list: minutes and seconds.
     */
    public static String formatTime(int millis) {
        return formatClock(millis);
    }
}
