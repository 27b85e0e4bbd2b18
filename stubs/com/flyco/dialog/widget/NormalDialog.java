// A small stand-in for the library com.flyco.dialog:FlycoDialog_Lib (NormalDialog; not served by
// any registry), written from its callers: a dialog with a content text and one to three buttons
// (btnNum, btnText), each button reporting to its OnBtnClickL (setOnBtnClickL, in button order).
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class NormalDialog extends BaseDialog<NormalDialog> {

    private String content = "";
    private float contentTextSize = 16f;
    private int btnNum = 2;
    private String[] btnTexts = {"取消", "确定", "继续"};
    private OnBtnClickL[] listeners = new OnBtnClickL[0];
    private TextView contentView;
    private LinearLayout buttons;

    public NormalDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    public NormalDialog contentTextSize(float size) {
        contentTextSize = size;
        return this;
    }

    public NormalDialog btnNum(int num) {
        // A count outside 1 to 3 is clamped here, whereas FlycoDialog's btnNum throws an
        // IllegalStateException.
        btnNum = Math.max(1, Math.min(3, num));
        return this;
    }

    public NormalDialog btnText(String... texts) {
        String[] all = btnTexts.clone();
        // Texts past the third are dropped and missing ones keep the defaults, whereas FlycoDialog
        // throws when the count is outside 1 to 3.
        System.arraycopy(texts, 0, all, 0, Math.min(texts.length, all.length));
        btnTexts = all;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        contentView = new TextView(mContext);
        int pad = (int) (20 * mContext.getResources().getDisplayMetrics().density);
        contentView.setPadding(pad, pad, pad, pad);
        root.addView(contentView);
        buttons = new LinearLayout(mContext);
        root.addView(buttons);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        contentView.setText(content);
        contentView.setTextSize(contentTextSize);
        buttons.removeAllViews();
        for (int i = 0; i < btnNum; i++) {
            Button button = new Button(mContext);
            button.setText(btnTexts[i]);
            final int index = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < listeners.length && listeners[index] != null) {
                        listeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
