/*
 * Bottom sheet, full width and half the screen height, where an integer is picked on a scale ruler
 * and shown in a label above it. The constructor stores the start value, the bounds and the title,
 * sizes the window and calls initViews(). initViews() configures the ruler and keeps value in step
 * with it through a change callback. Confirm hands the current value to the listener, and both
 * buttons dismiss the sheet.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

//整数选择
//标准刻度
public class RulerSelectDialog extends Dialog implements View.OnClickListener {
    private TextView valueView;
    private TextView nameView;

    /**
     * value holds the current pick; minValue and maxValue are passed to the ruler once and are not
     * checked here.
     */
    int value, minValue, maxValue;
    private Button confirmBtn;
    private Activity activity;
    private ImageButton cancelBtn;
    String title;
    private DecimalScaleRulerView rulerView;
    OnValueSelectedListener listener;

    public RulerSelectDialog(Activity context, int value, int min, int max, String title) {
        super(context, Res.StyleResIds.customDialog);
        setContentView(Res.LayoutResIds.dialog_ruler_select);
        this.activity = context;
        this.title = title;
        this.value = value;
        this.minValue = min;
        this.maxValue = max;
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // 获取屏幕高度
        WindowManager manager = (WindowManager) activity
                .getSystemService(Activity.WINDOW_SERVICE);
        w.setGravity(Gravity.BOTTOM);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);

        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;
        lp.width = screenWidth;
        // E.g. a 2000 px tall screen gives a 1000 px sheet.
        lp.height = (int) (screenHeight * 0.5);

        w.setWindowAnimations(Res.StyleResIds.dialogWindowAnim);
        this.setCancelable(true);

        initViews();

    }

    private void initViews(){

        cancelBtn = findViewById(Res.IdResIds.btn_cancel);
        nameView = findViewById(Res.IdResIds.db_bookname);
        valueView = findViewById(Res.IdResIds.db_value);
        rulerView = findViewById(Res.IdResIds.db_ruler);
        confirmBtn = findViewById(Res.IdResIds.btn_sure);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        // The ruler's sizes are given in dp and converted to pixels here, so they scale with
        // screen density.
        rulerView.setParam(UiUtil.dpToPx(10), UiUtil.dpToPx(32), UiUtil.dpToPx(24), UiUtil.dpToPx(14), UiUtil.dpToPx(9), UiUtil.dpToPx(15));
        rulerView.initViewParam(this.value,minValue,maxValue,10);
        rulerView.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // The ruler reports a float and the cast drops the fraction, so 12.7 becomes 12
                // and -3.4 becomes -3.
                RulerSelectDialog.this.value = (int)value;
                valueView.setText(""+ RulerSelectDialog.this.value);
            }
        });

        nameView.setText(title);
        // Fills the label with the start value, so it shows a number even if the ruler never
        // reports a change.
        valueView.setText(""+value);
    }
    public RulerSelectDialog setListener(OnValueSelectedListener listener) {
        this.listener = listener;
        return this;
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == Res.IdResIds.btn_sure) {
            if (listener != null){
                // Sends the last value reported by the ruler, or the constructor's value if none
                // was reported.
                listener.onValueSelected(this.value);
            }
        }
        dismiss();
    }

    public interface OnValueSelectedListener {
        void onValueSelected(int value);
    }
}
