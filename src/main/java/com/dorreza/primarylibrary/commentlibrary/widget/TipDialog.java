/*
 * Shows an optional title, a message and up to two buttons in a flyco BaseDialog at 80% of the
 * screen width. Texts come through setters rather than the constructor and are applied only when
 * setUiBeforShow runs. An empty label hides its button, and presses on the buttons that remain go
 * to a TipDialogListener without closing the dialog.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;

public class TipDialog extends com.flyco.dialog.widget.base.BaseDialog<TipDialog> {

    private Context context;
    private TipDialogListener listener;
    private String title = "";
    private String content = "";
    private String leftText = "";
    private String rightText = "";
    private TextView titleText;
    private TextView contentText;
    private Button leftButton;
    private Button rightButton;


    /**
     * Only the context is taken here. Title, content and button labels start as empty strings and
     * must be set through the setters before the dialog is shown.
     */
    public TipDialog(Context context) {
        super(context);
        this.context = context;

    }


    @Override
    public View onCreateView() {

        //设置对话框的宽度为手机屏幕的80%
        widthScale(0.8f);
        View inflate = View.inflate(mContext, Res.LayoutResIds.layout_base_tips_dialog, null);
        titleText = (TextView) inflate.findViewById(Res.IdResIds.titleTxtId);
        contentText = (TextView) inflate.findViewById(Res.IdResIds.contentTxtId);
        leftButton = (Button) inflate.findViewById(Res.IdResIds.btnLId);
        rightButton = (Button) inflate.findViewById(Res.IdResIds.btnRId);

        return inflate;
    }

    public void setListener(TipDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the text; it appears on screen when setUiBeforShow copies it into titleText.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setUiBeforShow() {
        //初始化数据
        titleText.setText(title);
        contentText.setText(content);
        // A null or empty label hides the button and attaches no handler. For example, leaving
        // leftText as "" shows only the right button.
        if (TextUtils.isEmpty(leftText)) {
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setText(leftText);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLeftClick();
                    }
                }
            });
        }

        // The right button follows the same rule; with both labels empty the dialog shows no
        // buttons and can only be closed some other way.
        if (TextUtils.isEmpty(rightText)) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setText(rightText);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRightClick();
                    }
                }
            });
        }
    }


    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Like the other setters, this has no effect on a dialog already on screen until
     * setUiBeforShow runs again.
     */
    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public interface TipDialogListener {
        void onLeftClick();

        void onRightClick();
    }
}
