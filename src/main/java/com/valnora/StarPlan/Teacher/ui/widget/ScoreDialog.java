package com.valnora.StarPlan.Teacher.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.valnora.StarPlan.Teacher.R;

import java.util.Locale;

/**
 * A date and time picker (its callers pick a publish or end time with it, despite the name). OK
 * hands the chosen time to the listener as "yyyy-MM-dd HH:mm", the text DateTimeUtil.parseToSeconds
 * reads, and closes the dialog.
 */
public class ScoreDialog extends Dialog implements View.OnClickListener {

    public interface OnScoreSelectedListener {
        void onScoreSelected(String time);
    }

    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private OnScoreSelectedListener listener;

    public ScoreDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_score_time);
        setTitle("选择时间");
        datePicker = (DatePicker) findViewById(R.id.dp_date);
        timePicker = (TimePicker) findViewById(R.id.tp_time);
        timePicker.setIs24HourView(true);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    public ScoreDialog setOnScoreSelectedListener(OnScoreSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_ok && listener != null) {
            listener.onScoreSelected(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d",
                    datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
                    timePicker.getCurrentHour(), timePicker.getCurrentMinute()));
        }
        dismiss();
    }
}
