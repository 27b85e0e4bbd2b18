/*
 * Shows a message and two labelled buttons in a flyco BaseDialog with no title, and forwards each
 * press to an OnContentButtonClickListener. The constructor stores the texts, onCreateView
 * inflates the layout and finds the views, and setUiBeforShow fills them and wires the handlers.
 * The dialog stays open after a press because neither handler dismisses it.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;

public class ContentTwoButtonDialog extends com.flyco.dialog.widget.base.BaseDialog<ContentTwoButtonDialog> {

    private Context context;
    private OnContentButtonClickListener listener;
    private String emptyText = "";
    private String content = "";
    private String leftText = "";
    private String rightText = "";
    private TextView contentText;
    private Button leftButton;
    private Button rightButton;


    /**
     * Texts wait in fields until setUiBeforShow, since the views are created later in
     * onCreateView.
     */
    public ContentTwoButtonDialog(Context context, String content, String leftText, String rightText) {
        super(context);
        this.context = context;
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;

    }


    @Override
    public View onCreateView() {

        //设置对话框的宽度为手机屏幕的80%
        widthScale(0.8f);
        View inflate = View.inflate(mContext, Res.LayoutResIds.layout_custom_dialog2, null);

        contentText = (TextView) inflate.findViewById(Res.IdResIds.contentTxtId);

        leftButton = (Button) inflate.findViewById(Res.IdResIds.btnLeftId);
        rightButton = (Button) inflate.findViewById(Res.IdResIds.btnRightId);


        return inflate;
    }

    /**
     * Read when a button is pressed, not when handlers are attached, so it may be set before or
     * after the dialog is shown.
     */
    public void setListener(OnContentButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Needs contentText and both buttons from onCreateView, so it must run after that method.
     */
    @Override
    public void setUiBeforShow() {
        //初始化数据
        contentText.setText(content);
        leftButton.setText(leftText);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A press with no listener is ignored and leaves the dialog on screen.
                if (listener != null) {
                    listener.onLeftClick(v);
                }
            }
        });
        rightButton.setText(rightText);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick(v);
                }
            }
        });

    }


    public interface OnContentButtonClickListener {
        void onLeftClick(View view);

        void onRightClick(View view);
    }
}
