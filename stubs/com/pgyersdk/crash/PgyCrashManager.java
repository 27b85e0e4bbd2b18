/*
 * Plain stand-in for the Pgyer crash-report SDK (com.pgyersdk.crash), which no registry serves:
 * registering changes nothing and no report leaves the device.
 */
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {

    public static void register(Context context) {
    }
}
