/*
 * Schedules one wake-up broadcast to AcAlarmReceiver and mirrors its state in preferences.
 * scheduleAlarm cancels any pending alarm, sets a new one on the elapsed-realtime clock, and
 * records the wall-clock end time and a running flag. cancelAlarm clears both the alarm and the
 * flag, and isAlarmSet reads only that flag without querying AlarmManager.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.broadcast.AcAlarmReceiver;

public class AlarmHelper
{
    public static boolean isAlarmSet()
    {
        return PrefsHelper.getBoolean(FFApplication.instance, SharedKeys.alarmIsRunningKey, false);
    }

    public static void scheduleAlarm(long milliSeconds)
    {
        // Cancelling first leaves at most one pending alarm; the running flag it resets to false
        // is set back to true at the end.
        cancelAlarm();
        Context context = FFApplication.instance;
            AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Elapsed realtime keeps counting during sleep and ignores wall-clock changes, so the
        // delay holds even if the user changes the time.
        long prevTime = SystemClock.elapsedRealtime();

        // sets the alarm to fire in milliSeconds time
        long triggerAt = prevTime + milliSeconds;

        Intent alarmIntent = new Intent(context, AcAlarmReceiver.class);
        // Request code 0 and the same receiver intent make this PendingIntent match the one
        // cancelAlarm builds, so a later cancel finds this alarm.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);

        // the alarm wakes the device up when it fires
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmMgr.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, contentIntent);
        } else {
            alarmMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, contentIntent);
        }

        // The end time is stored in wall-clock seconds: at 5,000 ms with milliSeconds 60,000 it
        // stores 65,000 / 1000 = 65.
        long endTime = (System.currentTimeMillis() + milliSeconds)/1000;
        PrefsHelper.putLong2(context, SharedKeys.timerEndTimeKey, endTime);
        PrefsHelper.putBoolean2(context, SharedKeys.alarmIsRunningKey, true);
    }

    public static void cancelAlarm()
    {
        Context context = FFApplication.instance;
            Intent intent = new Intent(context, AcAlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        alarmManager.cancel(sender);
        PrefsHelper.putBoolean2(context, SharedKeys.alarmIsRunningKey, false);
    }
}
