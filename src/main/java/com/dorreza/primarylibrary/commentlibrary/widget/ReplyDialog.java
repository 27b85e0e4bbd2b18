/*
 * Shows a comment input box and a send button in a full-width bottom sheet, and passes the trimmed
 * text to an OnSubmitListener when the button is pressed. The constructor builds the window and
 * finds the views. onClick reports the text and then closes the dialog. clearComment empties the
 * box between uses.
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
import android.widget.Button;
import android.widget.EditText;

import com.dorreza.primarylibrary.Res;

public class ReplyDialog extends Dialog implements View.OnClickListener {

    Activity activity;

    public EditText inputEdit;

    public Button likeButton;

    public interface OnSubmitListener {
        void onSubmit(String content);
    }


    OnSubmitListener listener;


    /**
     * setContentView must come before findViewById, which searches that layout; the window is then
     * given the display's pixel width and bottom gravity.
     */
    public ReplyDialog(Activity activity) {
        super(activity, Res.StyleResIds.dialog);
        this.setContentView(Res.LayoutResIds.layout_comment_edit);

        this.activity = activity;


        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        win.setGravity(Gravity.BOTTOM);
        // 设置对话框的宽度为屏幕的宽度
        DisplayMetrics dm = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        params.width = screenWidth;

        this.setCancelable(true);
        // Both views are public fields, so callers can reach the input box and the button
        // directly.
        inputEdit = (EditText) findViewById(Res.IdResIds.book_comment);
        likeButton = (Button) findViewById(Res.IdResIds.zan);


        likeButton.setOnClickListener(this);
    }

    public ReplyDialog setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Used because the text survives dismiss and would still be in the box the next time the
     * dialog is shown.
     */
    public void clearComment() {
        inputEdit.setText("");
    }


    @Override
    public void onClick(View v) {
        // The text is trimmed, so input made of only spaces reaches the listener as an empty
        // string.
        if (v.getId() == Res.IdResIds.zan) {
            if (listener != null) {
                listener.onSubmit(inputEdit.getText().toString().trim());
            }

        }
        // Dismisses after every click, whether or not a listener is set. The typed text stays in
        // inputEdit until clearComment is called.
        dismiss();
    }


}
