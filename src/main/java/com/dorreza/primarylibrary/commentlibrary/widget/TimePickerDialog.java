/*
 * Bottom sheet with hour and minute wheels for picking a time of day as two-digit "hour:minute"
 * text. The constructor keeps the start time text, and onCreateView() binds the views.
 * setUiBeforShow() parses the start text into hour and minute and sets up both wheels with this
 * class as their two-digit formatter. Each wheel change then updates hour or minute and the label.
 * OK builds the text from the two fields and passes it to the listener before dismissing.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.util.NumberPickerUtil;

public class TimePickerDialog extends com.flyco.dialog.widget.base.BottomBaseDialog<TimePickerDialog> implements View.OnClickListener, NumberPicker.Formatter {

    private Button cancelBtn;
    private Button okBtn;
    private TextView timeShowView;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    /**
     * Start time as "hour:minute" text; null or empty leaves both wheels at 0.
     */
    private String time;
    private int hour;
    private int minute;
    private OnTimeSelectedListener listener;

    /**
     * Inflates the layout and binds the buttons, pickers and time label. setUiBeforShow() relies on the views
     * bound here.
     */
    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, Res.LayoutResIds.layout_time_picker_dialog, null);
        cancelBtn = view.findViewById(Res.IdResIds.cancelBtnId);
        okBtn = view.findViewById(Res.IdResIds.okBtnId);
        cancelBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        hourPicker = view.findViewById(Res.IdResIds.hourPickerId);
        minutePicker = view.findViewById(Res.IdResIds.minutePickerId);
        timeShowView = view.findViewById(Res.IdResIds.timeShowTxtId);
        return view;
    }

    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public TimePickerDialog(Context context, String time) {
        super(context);
        this.time = time;
    }

    @Override
    public void setUiBeforShow() {

        // Only the first two parts are used, so "8:30" gives hour 8 and minute 30, and "08:30:15"
        // ignores the seconds; text with no colon is skipped and the label keeps its layout text.
        if(!TextUtils.isEmpty(time)){
            String[] times = time.split(":");
            if(times != null && times.length > 1) {
                    hour = parseUnit(times[0]);
                    minute = parseUnit(times[1]);
                    // The label shows the given text unchanged, so "8:30" stays unpadded until a
                    // wheel moves.
                    timeShowView.setText(time);
            }
        }

        NumberPickerUtil.setDividerHeight(hourPicker, 1);
        NumberPickerUtil.setDividerHeight(minutePicker, 1);
        hourPicker.setFormatter(this);
        // Range 0 to 23 with wrapping, so scrolling past 23 comes back to 0.
        hourPicker.setMaxValue(23);
        hourPicker.setMinValue(0);
        hourPicker.setValue(hour);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus and
        // opening the keyboard.
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        hourPicker.setWrapSelectorWheel(true);
        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Keeps hour current, so OK sends the wheel positions rather than the start text.
                hour = hourPicker.getValue();
                updateTimeText(hour, minute);
            }
        });
        minutePicker.setFormatter(this);
        minutePicker.setMaxValue(59);
        minutePicker.setMinValue(0);
        minutePicker.setValue(minute);
        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minutePicker.setWrapSelectorWheel(true);
        minutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                minute = minutePicker.getValue();
                updateTimeText(hour, minute);
            }
        });
    }

    private void updateTimeText(int hour, int minute) {
        timeShowView.setText(format(hour)+":"+format(minute));
    }

    /**
     * Pads single digits, so 5 gives "05" and 12 stays "12"; the wheels use it for display and OK
     * uses it for its result.
     */
    @Override
    public String format(int value) {
        String tmpStr = String.valueOf(value);
        if (value < 10) {
            tmpStr = "0" + tmpStr;

        }
        return tmpStr;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == Res.IdResIds.cancelBtnId) {
            dismiss();

        } else if (id == Res.IdResIds.okBtnId) {
            if (listener != null){
                // Built from the fields, so with start text "8:30" and no wheel moved the result
                // is "08:30".
                String time = format(hour)+":"+format(minute);
                listener.onTimeSelected(time);
            }
            dismiss();

        }
    }


    public interface OnTimeSelectedListener {
        void onTimeSelected(String time);

    }

    /**
     * Drops one leading zero, so "07" gives 7 while "0" keeps its only digit and gives 0; a
     * non-numeric part throws NumberFormatException from Integer.valueOf.
     */
    public int parseUnit(String unit){
        if(unit.startsWith("0") && unit.length() > 1) {
            unit = unit.substring(1, unit.length());
        }
        return Integer.valueOf(unit);
    }



}
