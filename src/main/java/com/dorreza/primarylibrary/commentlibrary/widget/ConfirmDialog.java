/*
 * Shows a centred dialog with a title, an optional message, and cancel and confirm buttons, sized
 * to 80% of the screen width. The constructor fills in the text and wires both buttons to onClick.
 * onClick reports the choice to the optional listener as false or true and then always dismisses.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public ConfirmDialog(Activity context, String title, String content) {
        super(context, Res.StyleResIds.dialog);
        setContentView(Res.LayoutResIds.dlg_custom_tip);

        this.activity = context;

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        WindowManager manager = (WindowManager) activity
                .getSystemService(Activity.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);

        int screenWidth = outMetrics.widthPixels;
        // E.g. a 1080 px wide screen gives a width of 864 px; the cast truncates any fraction.
        lp.width = (int) (screenWidth * 0.8);

        titleView = (TextView)findViewById(Res.IdResIds.cc_txt_title);
        contentView = (TextView)findViewById(Res.IdResIds.content);

        titleView.setText(title);
        // Only null hides the message; an empty string keeps the view visible with no text.
        if (content == null) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
        cancelBtn = findViewById(Res.IdResIds.btn_cancel);
        confirmBtn = findViewById(Res.IdResIds.btn_confirm);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }
    Activity activity;
    private TextView contentView;
    public Button cancelBtn;
    public Button confirmBtn;
    private TextView titleView;

    /**
     * May stay null, in which case either button just closes the dialog.
     */
    OnConfirmListener listener;

    public  ConfirmDialog setListener( OnConfirmListener listener){
        this.listener = listener;
        return this;
    }
    @Override
    public void onClick(View v) {
        if(v.getId() == Res.IdResIds.btn_cancel){
            if(listener!=null){
                listener.onConfirm(false);
            }
        }else if (v.getId() == Res.IdResIds.btn_confirm){
            if(listener!=null){
                listener.onConfirm(true);
            }
        }
        // Dismisses for both buttons only after the listener has run, so the listener still sees
        // the dialog showing.
        dismiss();
    }
    public interface OnConfirmListener{
        void onConfirm(Boolean isConfirm);
    }

}
