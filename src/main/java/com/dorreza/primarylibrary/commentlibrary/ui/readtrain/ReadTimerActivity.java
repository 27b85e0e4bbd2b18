/*
 * Drives one reading timer from three sources: the intent's book, the reading time fetched from
 * the server, and the alarm state kept by AlarmHelper. onCreate draws the current state at once
 * and, when no alarm runs and a book was given, fetches the time limit and redraws. startTimer
 * registers the timer with the server and stores its id, the book as JSON and a not-over flag in
 * preferences, then schedules the alarm. showState reads AlarmHelper.isAlarmSet on each call, so
 * the screen follows the alarm's current state.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AlarmTimerLimitResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingTimerResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadingTimerReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.AlarmHelper;
import com.dorreza.primarylibrary.commentlibrary.util.DateUtil;
import com.dorreza.primarylibrary.commentlibrary.util.PrefsHelper;
import com.dorreza.primarylibrary.commentlibrary.util.SharedKeys;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.google.gson.Gson;

/**
 * The reading timer of a book being read ("ACTIVITY_BOOK"): the activity's reading time
 * (/app/activity/alarmTimerLimit) and a button that starts the timer (/app/activity/readingTimer,
 * then AlarmHelper.scheduleAlarm; the timer's id and the book are kept under curTimerIdKey and
 * curBookInfoKey, where ReadCompletionNotifier ends it when the alarm fires). While it runs: when
 * it ends (SharedKeys.timerEndTimeKey) and a button that stops it. The completion dialog closes
 * this screen when the alarm fires.
 */
public class ReadTimerActivity extends BaseActivity {
    private ActivityBookVo book;
    /**
     * Reading time in minutes; 0 until the server's limit arrives, and the start button stays
     * hidden while it is 0.
     */
    private int minutes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_read_timer);
        new TitleBar2(this).titleText.setText("阅读计时");
        book = (ActivityBookVo) getIntent().getSerializableExtra("ACTIVITY_BOOK");
        findViewById(Res.IdResIds.read_timer_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimer();
            }
        });
        findViewById(Res.IdResIds.read_timer_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping only cancels the alarm and closes the screen; no server call is made
                // here.
                AlarmHelper.cancelAlarm();
                finish();
            }
        });
        // Drawn once before the limit request, so a running timer shows its end time at once and
        // an idle one shows 未在计时 until the limit arrives.
        showState();
        // The limit is fetched only when no alarm is running and a book was passed; while a timer
        // runs, only its end time is shown.
        if (!AlarmHelper.isAlarmSet() && book != null) {
            long recordId = PrefsHelper.getLong(FFApplication.appContext, SharedKeys.activityRecordIdKey, 0L);
            CommonAppModel.alarmTimerLimit(recordId, new HttpResultListener<AlarmTimerLimitResponseVo>() {
                @Override
                public void onSuccess(AlarmTimerLimitResponseVo response) {
                    // A failed response or a null limit leaves minutes at 0, so the start button
                    // stays hidden.
                    if (response.isSuccess() && response.getTimeLimit() != null) {
                        minutes = response.getTimeLimit();
                        showState();
                    }
                }

                @Override
                public void onFailed(Exception e, String msg) {
                    ToastHelper.showCenterToast("数据请求失败！");
                }
            });
        }
    }

    /** Running: its end and the stop button; else the book and its reading time, and the start button once that is known. */
    private void showState() {
        boolean running = AlarmHelper.isAlarmSet();
        TextView endText = (TextView) findViewById(Res.IdResIds.read_timer_end);
        if (running) {
            // The stored end time is multiplied by 1000 before formatting, so it is treated as
            // seconds; 0 is used when none was stored.
            long end = PrefsHelper.getLong(this, SharedKeys.timerEndTimeKey, 0L);
            endText.setText("计时结束于 " + DateUtil.formatTime(end * 1000, DateUtil.timeFormat));
        } else if (book != null && minutes > 0) {
            endText.setText("《" + book.getName() + "》 阅读" + minutes + "分钟");
        } else {
            endText.setText("未在计时");
        }
        // The start button needs all three: no alarm running, a book, and a positive time. This is
        // what lets startTimer use book without a null check.
        findViewById(Res.IdResIds.read_timer_start).setVisibility(!running && book != null && minutes > 0 ? View.VISIBLE : View.GONE);
        findViewById(Res.IdResIds.read_timer_stop).setVisibility(running ? View.VISIBLE : View.GONE);
    }

    private void startTimer() {
        ReadingTimerReq req = new ReadingTimerReq();
        req.activityBookId = book.getId();
        req.duration = minutes;
        CommonAppModel.readingTimer(req, new HttpResultListener<ReadingTimerResponseVo>() {
            @Override
            public void onSuccess(ReadingTimerResponseVo response) {
                // A rejected request shows the server's message and schedules nothing.
                if (!response.isSuccess()) {
                    ToastHelper.showCenterToast(response.getMsg());
                    return;
                }
                // These values are stored before the alarm is scheduled, so they are in place by
                // the time it fires.
                PrefsHelper.putLong2(FFApplication.appContext, SharedKeys.curTimerIdKey, response.getId());
                PrefsHelper.putString2(FFApplication.appContext, SharedKeys.curBookInfoKey, new Gson().toJson(book));
                // Resets the over flag for the new timer.
                PrefsHelper.putBoolean2(FFApplication.appContext, SharedKeys.timerIsOverKey, false);
                // Converts minutes to milliseconds as a long; the L keeps the product from
                // overflowing int. Example: 30 minutes gives 1,800,000 ms.
                AlarmHelper.scheduleAlarm(minutes * 60000L);
                // Redraws from the alarm state as it now stands.
                showState();
            }

            @Override
            public void onFailed(Exception e, String msg) {
                ToastHelper.showCenterToast(msg);
            }
        });
    }
}
