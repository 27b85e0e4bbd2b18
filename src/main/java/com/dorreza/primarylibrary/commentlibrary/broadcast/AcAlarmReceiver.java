/*
 * Handles the reading-timer alarm: it records in preferences that the alarm has stopped and the
 * countdown is over, then alerts the user through ReadCompletionNotifier, by notification when the
 * app is in the background, otherwise by ending the timer on the server and showing a dialog.
 */
package com.dorreza.primarylibrary.commentlibrary.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.util.AppUtil;
import com.dorreza.primarylibrary.commentlibrary.util.PrefsHelper;
import com.dorreza.primarylibrary.commentlibrary.util.SharedKeys;

/**
 * 广播接收器  阅读计时结束提示
 */
public class AcAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent alarmIntent) {

        // Both flags are written before the branch below, so they are set whichever way the user
        // is told.
        PrefsHelper.putBoolean2(FFApplication.appContext, SharedKeys.alarmIsRunningKey,false);
        //阅读倒计时结束标记位
        PrefsHelper.putBoolean2(FFApplication.appContext, SharedKeys.timerIsOverKey,true);

        //是否后台运行
        boolean isBackground = AppUtil.isBackground(context);

        if (isBackground) {
            ReadCompletionNotifier.getInstance().showCompletedNotification(context);
        } else {
            ReadCompletionNotifier.getInstance().endReading();
        }
    }
}
