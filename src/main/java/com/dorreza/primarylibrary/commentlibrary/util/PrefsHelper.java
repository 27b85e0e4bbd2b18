/*
 * Reads and writes the app's settings in one private SharedPreferences file. Each setter commits
 * with apply(), so a later read in this process sees the value at once while it reaches disk
 * later. Most methods open the file through the context they are given; removeKey and reset use
 * the application instance instead. reset removes every key but the signed-in account and its
 * token.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;

import java.util.Map;

/**
 * The app's settings, all in one SharedPreferences file.
 */
public class PrefsHelper {

    private static final String PREFS_NAME = "ff_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putString2(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static Map<String, ?> getAll(Context context) {
        return prefs(context).getAll();
    }

    public static void removeKey(String key) {
        prefs(FFApplication.instance).edit().remove(key).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putLong2(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    /**
     * Drops what was stored for the current student (reading timer, alarm, activity record...)
     * when another one is chosen. The signed-in account and its token stay.
     */
    public static void reset() {
        SharedPreferences.Editor editor = prefs(FFApplication.instance).edit();
        // Removals are only queued on the editor and take effect at apply(), so the key set from
        // getAll() does not change while the loop runs.
        for (String key : prefs(FFApplication.instance).getAll().keySet()) {
            // Token and KEY_ACCOUNT_INFO are the only keys kept, so switching students leaves the
            // user signed in.
            if (!key.equals("Token") && !key.equals("KEY_ACCOUNT_INFO")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }
}
