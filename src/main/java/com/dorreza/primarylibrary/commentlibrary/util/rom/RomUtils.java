/*
 * Detects a Flyme ROM by either of two checks. One is whether Build exposes a public hasSmartBar
 * method; the other is whether the system property ro.build.display.id contains "flyme", ignoring
 * case.
 */
package com.dorreza.primarylibrary.commentlibrary.util.rom;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class RomUtils {

    public static boolean isFlyme() {
        return hasSmartBar() || isFlymeRom();
    }


    private static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            // SystemProperties is reached through reflection. Any exception, such as the class or
            // method not being found, leaves defaultValue as the result.
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            value = (String) (get.invoke(c, key, defaultValue));
        } catch (Exception e) {

        }
        return value;
    }

    private static boolean hasSmartBar() {
        try {
            Method method = Build.class.getMethod("hasSmartBar");
            // getMethod throws when no such public method exists, so reaching this line means it
            // exists.
            return method != null;
        } catch (Exception e) {

        }
        return false;
    }

    private static boolean isFlymeRom() {
        String rom = getSystemProperty("ro.build.display.id", "");
        if (!TextUtils.isEmpty(rom)) {
            if (rom.toLowerCase().contains("flyme")) {
                return true;
            }
            return false;
        }
        return false;
    }
}
