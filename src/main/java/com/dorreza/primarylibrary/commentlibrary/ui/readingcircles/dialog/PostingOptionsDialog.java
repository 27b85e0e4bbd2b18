/*
 * A dialog anchored to the bottom of the screen, full screen width, with its own window animation,
 * showing three tappable text options. A tap reports the option's index (0, 1 or 2) to an optional
 * listener and then dismisses the dialog. The listener is attached through the chainable
 * setListener before or after show.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;

public class PostingOptionsDialog extends Dialog implements View.OnClickListener {
    Activity activity;

    public PostingOptionsDialog(Activity activity) {
        super(activity, Res.StyleResIds.customDialog);

        setContentView(Res.LayoutResIds.dialog_posting);
        this.activity = activity;
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Bottom gravity combined with a width equal to the full display width makes the dialog
        // span the screen edge to edge; on a 1080 px wide display, lp.width is 1080.
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        lp.width = dm.widthPixels;
        window.setWindowAnimations(Res.StyleResIds.dialogWindowAnim);

        // Being cancelable lets back or an outside touch close it without reaching the listener.
        this.setCancelable(true);
        initViews();
    }

    /**
     * May stay null. In that case taps still dismiss the dialog but report nothing.
     */
    OnOptionSelectedListener listener;

    private TextView firstOptionView, secondOptionView, thirdOptionView;
    private void initViews(){
        firstOptionView = (TextView)this.findViewById(Res.IdResIds.dp_txt_01);
        secondOptionView = (TextView)this.findViewById(Res.IdResIds.dp_txt_02);
        thirdOptionView = (TextView)this.findViewById(Res.IdResIds.dp_txt_03);

        firstOptionView.setOnClickListener(this);
        secondOptionView.setOnClickListener(this);
        thirdOptionView.setOnClickListener(this);
    }

    /**
     * Returns this so creation, listener and display can be chained in one expression.
     */
    public PostingOptionsDialog setListener(OnOptionSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Views map by id to indexes: dp_txt_01 gives 0, dp_txt_02 gives 1, and dp_txt_03 gives 2.
        // Callers switch on these numbers, so reordering the branches changes what each option
        // means.
        if (view.getId() == Res.IdResIds.dp_txt_01) {
            if (listener != null) {
                listener.onOptionSelected(0);
            }
        } else if (view.getId() == Res.IdResIds.dp_txt_02) {
            if (listener != null) {
                listener.onOptionSelected(1);
            }
        } else if (view.getId() == Res.IdResIds.dp_txt_03) {
            if (listener != null) {
                listener.onOptionSelected(2);
            }
        }
        // Runs whether or not a listener is set or any branch matched, so each tap closes the
        // dialog.
        this.dismiss();
    }

    /**
     * Receives the zero-based index of the tapped option, in the range 0 to 2.
     */
    public interface OnOptionSelectedListener {
        void onOptionSelected(int index);
    }
}
