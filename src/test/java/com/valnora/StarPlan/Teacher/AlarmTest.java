/*
 * Tests the reading timer against the test server. Each test signs in as the teacher, starts a
 * timer on the book shown by the reading training, checks the alarm it scheduled and fires that
 * alarm through Robolectric's alarm shadow. startTimer must run before fire, because fire needs
 * the alarm startTimer returns and then waits for the timer-over flag in preferences. The
 * foreground test follows the end dialog into signing, then runs a second timer on the same book,
 * which only reports that it is already signed. The background test marks the process as cached,
 * and the alarm then only posts a notification.
 */
package com.valnora.StarPlan.Teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.broadcast.ReadCompletionNotifier;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityRecordVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadSignBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadTimerActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadTrainMainActivity;
import com.dorreza.primarylibrary.commentlibrary.util.AlarmHelper;
import com.dorreza.primarylibrary.commentlibrary.util.PrefsHelper;
import com.dorreza.primarylibrary.commentlibrary.util.SharedKeys;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.concurrent.Callable;

/** The reading timer: started from the reading training, ended by its alarm (AcAlarmReceiver). */
public class AlarmTest extends AppTest {

    private final Context app = FFApplication.instance;
    /**
     * Shadow of the system alarm manager, taken in each test's setup after sign-in.
     */
    private ShadowAlarmManager alarms;
    private ReadTimerActivity timer;

    @Before
    public void signInAsTeacher() {
        // Every test starts signed in as the teacher; the screen opened after login is not used.
        signIn(launch().get(), TEACHER, TEACHER_PWD);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** The timer of the book being read, started from the training's title bar; the alarm it set. */
    private ShadowAlarmManager.ScheduledAlarm startTimer() {
        final ReadTrainMainActivity main = Robolectric.buildActivity(ReadTrainMainActivity.class).setup().get();
        // Waits until the training list shows the book, so that the title bar button has a book to
        // time.
        waitText(main.findViewById(Res.IdResIds.read_train_list), "好饿的毛毛虫");
        click(main, R.id.btn_right);
        timer = Robolectric.buildActivity(ReadTimerActivity.class, nextStarted(main)).setup().get();
        waitText(timer.findViewById(Res.IdResIds.read_timer_end), "《好饿的毛毛虫》 阅读20分钟");
        // The clock is read before the tap, which gives the trigger check a lower bound. With
        // before = 5,000 ms the alarm must be at least 1,205,000 and at most now plus 1,200,000.
        long before = SystemClock.elapsedRealtime();
        click(timer, Res.IdResIds.read_timer_start);
        // The alarm may be set only after the click returns, so the test polls AlarmHelper instead
        // of reading the shadow at once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AlarmHelper.isAlarmSet();
            }
        });
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // 20 minutes after the start, as the activity's limit says
        assertTrue(alarm.triggerAtTime >= before + 20 * 60000 && alarm.triggerAtTime <= SystemClock.elapsedRealtime() + 20 * 60000);
        return alarm;
    }

    private void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        // Firing runs the alarm's handler. The test waits for the timer-over flag and then
        // requires the alarm to be cleared.
        alarms.fireAlarm(alarm);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PrefsHelper.getBoolean(app, SharedKeys.timerIsOverKey, false);
            }
        });
        assertFalse(AlarmHelper.isAlarmSet());
    }

    private Callable<Boolean> dialogShown() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the newest dialog is checked, so a dialog left from an earlier step must be
                // cleared with ShadowDialog.reset before waiting again.
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing();
            }
        };
    }

    @Test
    public void inTheForegroundTheAlarmEndsTheTimerOnTheServerAndOffersTheSigningOnce() {
        fire(startTimer());
        waitFor(dialogShown());
        // The dialog's button finishes the timer screen and starts signing with the ended record,
        // whose id the server's reply sets to 1.
        ReadCompletionNotifier.getInstance().timerDialog.findViewById(Res.IdResIds.btnId).performClick();
        Intent sign = nextStarted(timer);
        assertTrue(timer.isFinishing());
        assertOpens(ReadSignBookActivity.class, sign);
        assertEquals(Long.valueOf(1), ((ActivityRecordVo) sign.getSerializableExtra("TIMER_ENDDATA")).getId());
        ReadSignBookActivity signing = Robolectric.buildActivity(ReadSignBookActivity.class, sign).setup().get();
        click(signing, Res.IdResIds.read_sign_send);
        waitFor(signing::isFinishing);
        assertEquals("签到成功", lastToast());

        // The book's reading is signed today now: the next timer's end only says so.
        ShadowDialog.reset();
        fire(startTimer());
        waitFor(dialogShown());
        // After the second end no timer dialog is kept; the "already signed" notice is a separate
        // dialog, found through ShadowDialog.
        assertNull(ReadCompletionNotifier.getInstance().timerDialog);
        waitText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该阅读记录已签到！");
    }

    @Test
    public void inTheBackgroundTheAlarmOnlyPostsTheNotificationThatOpensTheSigning() {
        ShadowAlarmManager.ScheduledAlarm alarm = startTimer();
        // Reporting the app's only process as cached makes the alarm handler treat the app as
        // being in the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // The served-request count is taken before firing; the same count afterwards shows that
        // the background path sends no request.
        int served = server.served().size();
        fire(alarm);

        assertEquals(served, server.served().size());
        // The notification is looked up by id 1001. Its content intent must open signing with
        // SKIP_TYPE 1 and no ended record.
        Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1001);
        assertEquals("今日阅读已完成！", shadowOf(done).getContentTitle().toString());
        Intent sign = shadowOf(done.contentIntent).getSavedIntent();
        assertOpens(ReadSignBookActivity.class, sign);
        assertEquals(1, sign.getIntExtra("SKIP_TYPE", 0));
        assertFalse(sign.hasExtra("TIMER_ENDDATA"));

        // Without the record, the server signs the reader's timer still unsigned.
        ReadSignBookActivity signing = Robolectric.buildActivity(ReadSignBookActivity.class, sign).setup().get();
        click(signing, Res.IdResIds.read_sign_send);
        waitFor(signing::isFinishing);
        assertEquals("签到成功", lastToast());
    }
}
