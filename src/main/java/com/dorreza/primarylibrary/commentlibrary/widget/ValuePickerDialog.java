/*
 * Bottom dialog for picking one string from a fixed array on a NumberPicker, showing each entry
 * with a unit suffix. onCreateView inflates the layout and wires the two buttons. setUiBeforShow
 * then sets the picker's range, formatter and starting value, and keeps selectedValue and the text
 * view in step with the wheel. OK passes the entry under the wheel to the listener and closes;
 * Cancel only closes.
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

/**
 * 一个选择控件
 *
 */
public class ValuePickerDialog extends com.flyco.dialog.widget.base.BottomBaseDialog<ValuePickerDialog> implements View.OnClickListener, NumberPicker.Formatter {

    /**
     * Starts as the constructor's value and is overwritten on each wheel change.
     */
    private String selectedValue;

    private String[] values;

    private String unit;

    private NumberPicker valuePicker;

    private Button cancelButton;
    private Button okButton;

    private TextView valueTextView;

    private OnValueSelectedListener listener;

    public ValuePickerDialog(Context context, String[] values, String selectedValue, String unit) {
        super(context);
        this.values = values;
        this.selectedValue = selectedValue;
        this.unit = unit;
    }


    @Override
    public View onCreateView() {

        View view = View.inflate(mContext, Res.LayoutResIds.layout_value_picker_dialog, null);

        this.cancelButton = (Button) view.findViewById(Res.IdResIds.cancelBtnId);
        this.okButton = (Button) view.findViewById(Res.IdResIds.okBtnId);
        this.cancelButton.setOnClickListener(this);
        this.okButton.setOnClickListener(this);


        this.valuePicker = (NumberPicker) view.findViewById(Res.IdResIds.valuePickerId);
        valueTextView = (TextView) view.findViewById(Res.IdResIds.showTxtId);


        return view;
    }

    public void setOnValueSelectedListener(OnValueSelectedListener listener){
        this.listener = listener;
    }

    /**
     * This method uses the views looked up in onCreateView(), so onCreateView() must have run first.
     */
    @Override
    public void setUiBeforShow() {
        int defalut=0;
        // Linear search for the starting entry; the first equal entry wins, and with no match the
        // wheel starts at index 0 and the text view is not filled, e.g. values {"1","2","3"} with
        // "2" start at index 1 showing "2" plus the unit.
        if (!TextUtils.isEmpty(selectedValue)) {
            for (int i = 0; i < values.length; i++) {
                if (values[i].equals(selectedValue)) {
                    defalut = i;
                    valueTextView.setText(selectedValue+unit);
                    break;
                }
            }


        }

        NumberPickerUtil.setDividerHeight(valuePicker,1);
        valuePicker.setFormatter(this);
        // The picker works on indices 0 to length-1 and format maps each index back to its string,
        // so the array order is the wheel order.
        valuePicker.setMaxValue(values.length-1);
        valuePicker.setMinValue(0);
        NumberPickerUtil.incrementValue(valuePicker);
        valuePicker.setValue(defalut);
        valuePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        valuePicker.setWrapSelectorWheel(true);

        valuePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Reads the picker's current value, which here is the same as newVal.
                selectedValue = values[valuePicker.getValue()];
                valueTextView.setText(selectedValue+unit);
            }
        });
    }


    @Override
    public String format(int value) {
        // The picker only passes indices within its 0 to length-1 range, so value always indexes
        // the array.
        return values[value] + unit;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == Res.IdResIds.cancelBtnId) {
            dismiss();
        }
        else if (id == Res.IdResIds.okBtnId) {
            if (listener !=null){
                // The entry currently shown on the wheel, which is the first entry until the wheel
                // is turned when the constructor value was null or not in values.
                listener.onValueSelected(values[valuePicker.getValue()]);
            }
            dismiss();
        }
    }

    public interface OnValueSelectedListener{
        void onValueSelected(String selectedValue);
    }

}
