/*
 * Sends log messages through a default tag and the VERBOSE level into logWithLevel, whose body
 * discards them, so no call here produces output.
 */
package com.dorreza.primarylibrary.commentlibrary.framework;

import android.util.Log;

public class LogUtil {

    private static int logLevel = Log.VERBOSE;

    public static void log(String log) {
        logWithTag("PrimaryLibrary", log);
    }

    public static void logWithTag(String tag, String log) {
        LogUtil.logWithLevel(tag, logLevel, log);
    }

    public static void logWithLevel(String tag, int logLevel, String log) {
        // Logging is switched off; nothing is written.
    }
}
