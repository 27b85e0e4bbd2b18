package com.dorreza.primarylibrary.commentlibrary.util;

/**
 * Drops taps that come too close after the last allowed one.
 */
public class ClickGuard {

    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True when at least MIN_INTERVAL ms passed since the last allowed tap; that tap is then
     * remembered.
     */
    public static synchronized boolean canClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean isClickAllowed() {
        return canClick();
    }

    public static boolean allowClick() {
        return canClick();
    }
}
