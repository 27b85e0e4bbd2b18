package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.AlarmHelper;
import com.dorreza.primarylibrary.commentlibrary.util.PrefsHelper;
import com.dorreza.primarylibrary.commentlibrary.util.SharedKeys;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The running reading timer: when it ends (SharedKeys.timerEndTimeKey, set by
 * AlarmHelper.scheduleAlarm), and a button that stops it. The completion dialog closes this
 * screen when the alarm fires.
 */
public class ReadTimerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_read_timer);
        new TitleBar2(this).titleText.setText("阅读计时");
        long end = PrefsHelper.getLong(this, SharedKeys.timerEndTimeKey, 0L);
        ((TextView) findViewById(Res.IdResIds.read_timer_end)).setText(AlarmHelper.isAlarmSet()
                ? "计时结束于 " + new SimpleDateFormat("HH:mm").format(new Date(end * 1000)) : "未在计时");
        findViewById(Res.IdResIds.read_timer_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlarmHelper.cancelAlarm();
                finish();
            }
        });
    }
}
