package com.dorreza.primarylibrary.commentlibrary.widget.video;

import java.util.Locale;

/**
 * A play position or length in milliseconds as minutes and seconds, e.g. 75000 gives "01:15".
 */
public class TimeFormatter {

    public static String format(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
