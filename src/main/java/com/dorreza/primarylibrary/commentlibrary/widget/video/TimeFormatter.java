package com.dorreza.primarylibrary.commentlibrary.widget.video;

import com.dorreza.primarylibrary.commentlibrary.util.DurationFormat;

/**
 * A play position or length in milliseconds as minutes and seconds, e.g. 75000 gives "01:15".
 */
public class TimeFormatter {

    public static String format(int millis) {
        return DurationFormat.formatClock(millis);
    }
}
