/*
 * A bottom-anchored, full-width dialog with the dialog_save layout and three text options. A tap
 * passes the option's index (0, 1 or 2) to an optional OnSaveOptionListener and closes the dialog.
 * It reuses the dp_txt_01 to dp_txt_03 ids, so its layout must declare views with those ids.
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

public class SaveDialog extends Dialog implements View.OnClickListener {
    Activity activity;

    public SaveDialog(Activity activity) {
        super(activity, Res.StyleResIds.customDialog);

        setContentView(Res.LayoutResIds.dialog_save);

        this.activity = activity;
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        // The width is set to the full display width in pixels, which together with bottom gravity
        // places the dialog along the bottom edge.
        lp.width = dm.widthPixels;
        window.setWindowAnimations(Res.StyleResIds.dialogWindowAnim);
        // Back or an outside touch can close it, and that path never calls the listener.
        this.setCancelable(true);

        initViews();
    }

    /**
     * Null unless setListener was called; taps then only dismiss the dialog.
     */
    OnSaveOptionListener listener;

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
     * Returns this so the call can be chained with construction and show.
     */
    public SaveDialog setListener(OnSaveOptionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Indexes follow the view ids: dp_txt_01 gives 0, dp_txt_02 gives 1, and dp_txt_03 gives
        // 2. The listener sees only this number, not the view.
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
        // Closes the dialog after every tap, after the listener has been called when one is set.
        this.dismiss();
    }

    /**
     * The index passed to onOptionSelected is zero-based and lies between 0 and 2.
     */
    public interface OnSaveOptionListener {
        void onOptionSelected(int index);
    }
}
