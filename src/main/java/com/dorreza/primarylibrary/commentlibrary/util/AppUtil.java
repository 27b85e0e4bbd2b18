package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * App version lookups and the ISBN check.
 */
public class AppUtil {

    /**
     * The app's versionCode as text; "0" when the package can't be read.
     */
    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    /**
     * The app's versionName; "" when the package can't be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * True for an ISBN-13 (digits, check digit by weights 1/3) or an ISBN-10 (check digit by weights
     * 10..1, the last may be X) whose check digit is right. Hyphens and spaces are ignored.
     */
    public static boolean isIsbnValid(String code) {
        if (code == null) {
            return false;
        }
        String isbn = code.replace("-", "").replace(" ", "");
        if (isbn.length() == 13) {
            int sum = 0;
            for (int i = 0; i < 13; i++) {
                char c = isbn.charAt(i);
                if (c < '0' || c > '9') {
                    return false;
                }
                sum += (c - '0') * (i % 2 == 0 ? 1 : 3);
            }
            return sum % 10 == 0;
        }
        if (isbn.length() == 10) {
            int sum = 0;
            for (int i = 0; i < 10; i++) {
                char c = isbn.charAt(i);
                int v;
                if (c >= '0' && c <= '9') {
                    v = c - '0';
                } else if (i == 9 && (c == 'X' || c == 'x')) {
                    v = 10;
                } else {
                    return false;
                }
                sum += v * (10 - i);
            }
            return sum % 11 == 0;
        }
        return false;
    }

    public static boolean isValidIsbn(String code) {
        return isIsbnValid(code);
    }

    /**
     * True when no process of this app is in the foreground (the app runs behind other apps or
     * with the screen off).
     */
    public static boolean isBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }
}
