/*
 * Lets the user pick a year, month and day on three wheels in a bottom sheet, and hands the choice
 * to an OnDateSelectedListener as a string such as 1950年1月1日. The constructor builds the window,
 * starts the wheels at today and shares one change listener among all three. A finished scroll
 * rebuilds the day wheel for the chosen year and month. The confirm button recomputes the string
 * from the wheel positions, and any button closes the dialog.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.lib.wheelview.OnWheelChangedListener;
import com.dorreza.primarylibrary.commentlibrary.lib.wheelview.WheelView;
import com.dorreza.primarylibrary.commentlibrary.lib.wheelview.adapters.NumericWheelAdapter;

import java.util.Calendar;

public class DatePickerDialog extends Dialog implements View.OnClickListener {

    Activity activity;
    OnDateSelectedListener listener;

    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    TextView cancelText;
    TextView sureText;
    private OnWheelChangedListener wheelChangeListener;
    String selectedDate;

    public final String yearUnit = "年";
    public final String monthUnit = "月";
    public final String dayUnit = "日";

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

    ;

    /**
     * setContentView runs first because every findViewById below searches that layout. The window
     * is pinned to the bottom, and its width is set from the display's pixel width.
     */
    public DatePickerDialog(Activity activity) {
        super(activity, Res.StyleResIds.customDialog);
        this.setContentView(Res.LayoutResIds.cc_dialog_wheel_picker);
        this.activity = activity;
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        window.setGravity(Gravity.BOTTOM);
        // 设置对话框的宽度为屏幕的宽度
        DisplayMetrics dm = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        layoutParams.width = screenWidth;

        // 设置显示动画
        window.setWindowAnimations(Res.StyleResIds.dialogWindowAnim);
        yearWheel = (WheelView) this.findViewById(Res.IdResIds.wv_1);
        monthWheel = (WheelView) this.findViewById(Res.IdResIds.wv_2);
        dayWheel = (WheelView) this.findViewById(Res.IdResIds.wv_3);
        yearWheel.setVisibility(View.VISIBLE);
        monthWheel.setVisibility(View.VISIBLE);
        dayWheel.setVisibility(View.VISIBLE);
        cancelText = (TextView) this.findViewById(Res.IdResIds.btn_cancel);
        sureText = (TextView) this.findViewById(Res.IdResIds.btn_sure);
        cancelText.setOnClickListener(this);
        sureText.setOnClickListener(this);

        wheelChangeListener = new OnWheelChangedListener() {

            @Override
            public void onChangeFinished(WheelView wheel) {
                // Wheel indexes start at 0, so year index 0 is 1950 and month index 0 is month 1.
                int year = yearWheel.getCurrentItem() + 1950;
                int month = monthWheel.getCurrentItem() + 1;
                // The day wheel is rebuilt before its index is read, so the day range matches the
                // year and month just chosen.
                updateDayWheel(yearWheel, monthWheel, dayWheel);
                int day = dayWheel.getCurrentItem() + 1;
                // Month and day are not zero padded here, although the wheels show them with %02d;
                // month index 4 appears as 05 on the wheel but as 5 in this string.
                selectedDate = year + yearUnit + month + monthUnit + day + dayUnit;
            }

            @Override
            public void onChangeStarted(WheelView wheel) {

            }
        };
        //初始化
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so it serves directly as the month wheel index. DATE minus
        // 1 gives the day wheel index.
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DATE) - 1;
        // The year range runs from 1950 up to the current year inclusive, so the current year sits
        // at index currentYear - 1950.
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(activity, 1950, currentYear);
        yearAdapter.setLabel("");
        yearWheel.setViewAdapter(yearAdapter);
        // With a cyclic wheel, scrolling past the current year wraps back to 1950.
        yearWheel.setCyclic(true);
        yearWheel.setCurrentItem(currentYear - 1950);
        yearWheel.addChangedListener(wheelChangeListener);

        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(activity, 1, 12,
                "%02d");
        monthAdapter.setLabel("月");
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCyclic(true);
        monthWheel.addChangedListener(wheelChangeListener);
        monthWheel.setCurrentItem(currentMonth);

        // The day adapter must exist before setCurrentItem picks today's index on it, and it is
        // sized from the year and month already selected above.
        updateDayWheel(yearWheel, monthWheel, dayWheel);
        dayWheel.setCyclic(true);
        dayWheel.addChangedListener(wheelChangeListener);
        dayWheel.setCurrentItem(currentDay);
        this.setCancelable(true);


    }

    /**
     * A year counts as leap when it divides by 4, so (1952, 2) gives 29 and (1951, 2) gives 28.
     * Months 4, 6, 9 and 11, and any value outside 1 to 12, fall to the default of 30.
     */
    private int getDaysInMonth(int year, int month) {
        boolean result = false;
        switch (year % 4) {
            case 0:
                result = true;
                break;
            default:
                result = false;
                break;
        }
        int datNum = 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                datNum = 31;
                break;
            case 2:
                if (result)
                    datNum = 29;
                else
                    datNum = 28;
                break;
            default:
                datNum = 30;
        }
        return datNum;
    }

    /**
     * Installs a new adapter on each call, with a range of 1 up to the month's length, for example
     * 1 to 30 for month index 3.
     */
    private void updateDayWheel(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
        // 获取月份，天数
        int year = yearWheel.getCurrentItem() + 1950;
        int numOfDays = getDaysInMonth(year, monthWheel.getCurrentItem() + 1);
        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(activity, 1, numOfDays, "%02d");
        dayAdapter.setLabel("日");
        dayWheel.setViewAdapter(dayAdapter);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public DatePickerDialog setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button reports a date; cancel simply falls through to dismiss. The
        // string is rebuilt here so it is correct even when no wheel was scrolled and
        // onChangeFinished never ran.
        if (v.getId() == Res.IdResIds.btn_sure) {
            int year = yearWheel.getCurrentItem() + 1950;
            int month = monthWheel.getCurrentItem() + 1;
            int day = dayWheel.getCurrentItem() + 1;
            selectedDate = year + yearUnit + month + monthUnit + day + dayUnit;
            if (listener != null) {
                listener.onDateSelected(selectedDate);
            }
        }
        dismiss();
    }


}
