/*
 * Ends a reading session once its timer runs out and tells the user, either as a system
 * notification or as a dialog over the current activity. endReading reads the current book and
 * timer id from preferences, asks the server to end the timer, and on success shows the completed
 * dialog when a record comes back or the already-signed dialog when none does. The notification
 * and the completed dialog share notification id 1001, so opening the dialog clears a pending
 * notification. Both dialogs set checkDialogFlagKey as soon as they are shown.
 */
package com.dorreza.primarylibrary.commentlibrary.broadcast;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.audio.ActivityStack;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityRecordVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.EndReadingTimerReq;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadSignBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadTimerActivity;
import com.dorreza.primarylibrary.commentlibrary.util.PrefsHelper;
import com.dorreza.primarylibrary.commentlibrary.util.SharedKeys;
import com.dorreza.primarylibrary.commentlibrary.widget.ReadDialog;
import com.google.gson.Gson;

//阅读完成提示

public class ReadCompletionNotifier {
    private static ReadCompletionNotifier instance = null;

    /**
     * Returns the one shared notifier, creating it on the first call; timerDialog therefore lives
     * on this shared object across activities.
     */
    public static synchronized ReadCompletionNotifier getInstance() {
        if (instance == null) {
            synchronized (ReadCompletionNotifier.class) {
                if (instance == null) {
                    instance = new ReadCompletionNotifier();
                }
            }
        }
        return instance;
    }

    //提示该阅读记录已签到
    private void showSignedDialog() {
        // The dialog is attached to the top activity from ActivityStack; with no activity nothing
        // is shown and the flag is not written.
        final Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity != null) {

            final com.flyco.dialog.widget.NormalDialog dialog = new com.flyco.dialog.widget.NormalDialog(activity);

            dialog.content("该阅读记录已签到！").contentTextSize(18f);

            dialog.setCanceledOnTouchOutside(false);
            // Neither the back key nor a touch outside closes it, so only the button does.
            dialog.setCancelable(false);
            dialog.btnNum(1);
            dialog.btnText(new String[]{"知道了"})
                    .setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{
                            new com.flyco.dialog.listener.OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();

                                    // Only the sign page is closed; from any other activity the
                                    // user stays where they are.
                                    if (activity instanceof ReadSignBookActivity) {
                                        activity.finish();
                                    }

                                }
                            }
                    });
            dialog.show();
            //弹窗结束标记位
            PrefsHelper.putBoolean2(FFApplication.appContext, SharedKeys.checkDialogFlagKey, true);
        }
    }

    //发送阅读完成通知
    public void showCompletedNotification(Context context) {
        try {
            int icon = Res.drawable.ic_launcher;
            NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context);
            // A tap on the notification opens ReadSignBookActivity with SKIP_TYPE set to 1.
            Intent intent = new Intent(context, ReadSignBookActivity.class);

            Bundle b = new Bundle();
            b.putInt("SKIP_TYPE", 1);
            intent.putExtras(b);

            if (intent != null) {
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes
                // its extras on each call.
                notifyBuilder.setContentIntent(PendingIntent.getActivity(context, 0,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                        .setSmallIcon(icon)
                        .setContentTitle("今日阅读已完成！")
                        .setContentText("坚持就是胜利，快去记录你的阅读笔记吧！")
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setOngoing(true);

                Notification notification = notifyBuilder.build();
                // Assigning replaces every flag the builder set, including the ongoing flag,
                // leaving only no-clear and auto-cancel, so the notification survives clear-all
                // but goes away when tapped.
                notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_AUTO_CANCEL;

                NotificationManager notifoCationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);

                // Cancelling and then notifying under the same id replaces any earlier completion
                // notification.
                notifoCationManager.cancel(1001);

                notifoCationManager.notify(1001, notification);
            }

        } catch (Exception ex) {
            // Any failure is only printed; no notification appears and nothing is rethrown.
            ex.printStackTrace();
        }
    }

    /**
     * The completed dialog now shown, or null once it has been dismissed.
     */
    public ReadDialog timerDialog;

    public void showCompletedDialog(final ActivityRecordVo record) {

        final Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity != null) {
            if (timerDialog != null && timerDialog.isShowing()) {

                // The old listener is removed first so dismissing the old dialog cannot finish the
                // activity or clear timerDialog once the new dialog is assigned.
                timerDialog.setOnDismissListener(null);
                timerDialog.dismiss();
            }

            timerDialog = new ReadDialog(activity,
                    "今日阅读已完成！", "快去记录你的阅读笔记吧！","去签到");

            timerDialog.setCanceledOnTouchOutside(false);
            // The back key may close it, which runs the dismiss listener below.
            timerDialog.setCancelable(true);


            timerDialog.setListener(new ReadDialog.ReadDialogListener() {
                @Override
                public void onConfirmClick(View view) {

                    // Dismissal runs the listener below, which finishes ReadTimerActivity if that
                    // is the host; the sign page is still started from that activity.
                    timerDialog.dismiss();

                    Intent intent = new Intent(activity, ReadSignBookActivity.class);
                    Bundle b = new Bundle();
                    // The record is optional; without it the sign page gets an empty extras
                    // bundle.
                    if (record != null) {
                        b.putSerializable("TIMER_ENDDATA", record);
                    }
                    intent.putExtras(b);
                    activity.startActivity(intent);

                }
            });

            timerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    try {
                        if (activity instanceof ReadTimerActivity) {
                            activity.finish();
                        }
                        // Cleared so a later call does not try to dismiss a dialog that is gone.
                        timerDialog = null;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            timerDialog.show();

            NotificationManager notificationManager = (NotificationManager) activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // The dialog takes the place of the completion notification posted under the same id.
            notificationManager.cancel(1001);

            //弹窗结束标记位
            PrefsHelper.putBoolean2(FFApplication.appContext, SharedKeys.checkDialogFlagKey, true);

        }
    }

    public void endReading() {

        String curBookInfo = PrefsHelper.getString(FFApplication.appContext, SharedKeys.curBookInfoKey, "");
        // With no saved book the default empty string skips the whole method, so no request is
        // sent.
        if (!TextUtils.isEmpty(curBookInfo)) {
            // The JSON stored under curBookInfoKey is parsed back into the book whose id goes into
            // the request.
            ActivityBookVo bookVo = new Gson().fromJson(curBookInfo, ActivityBookVo.class);
            //当前阅读计时id
            Long curTimerId = PrefsHelper.getLong(FFApplication.appContext, SharedKeys.curTimerIdKey, 0L);

            //结束阅读计时
            EndReadingTimerReq req = new EndReadingTimerReq();
            // Falls back to 0 when no timer id was saved.
            req.id = curTimerId;
            req.activityBookId = bookVo.getId();

            CommonAppModel.endReadingTimer(req, new HttpResultListener() {
                @Override
                public void onSuccess(com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo date) {

                    com.dorreza.primarylibrary.commentlibrary.commentbean.EndReadingTimerResponseVo endReadingVo =
                            (com.dorreza.primarylibrary.commentlibrary.commentbean.EndReadingTimerResponseVo) date;
                    if (endReadingVo.isSuccess()) {
                        // The server's id is kept under a separate key, and only when present;
                        // curTimerIdKey is left as it was.
                        if (endReadingVo.getId() != null) {
                            PrefsHelper.putLong2(FFApplication.appContext, SharedKeys.realCurTimerIdKey, endReadingVo.getId());

                        }

                        ActivityRecordVo recordVo = endReadingVo.getActivityRecordVo();

                        // A null record is taken to mean the reading was already signed, so the
                        // signed dialog is shown instead.
                        if (recordVo == null) {
                            showSignedDialog();
                        } else {
                            showCompletedDialog(recordVo);
                        }

                    }
                }

                // Failed requests, like unsuccessful responses above, show nothing to the user.
                @Override
                public void onFailed(Exception e, String errorInfo) {

                }
            });

        }
    }
}
