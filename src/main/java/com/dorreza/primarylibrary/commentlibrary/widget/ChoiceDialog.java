/*
 * Shows a title, a message and two labelled buttons in a flyco BaseDialog, and reports each button
 * press to a ChoiceDialogListener. The constructor keeps the four strings. onCreateView finds the
 * views, and setUiBeforShow copies the strings into them and attaches the click handlers. Neither
 * handler dismisses the dialog, so a press only reaches the listener.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;

public class ChoiceDialog extends com.flyco.dialog.widget.base.BaseDialog<ChoiceDialog> {

    private Context context;
    private ChoiceDialogListener listener;
    private String title = "";
    private String content = "";
    private String leftText = "";
    private String rightText = "";
    private TextView titleText;
    private TextView contentText;
    private Button leftButton;
    private Button rightButton;


    /**
     * The strings are only stored here, because the views do not exist until onCreateView runs;
     * setUiBeforShow is where they reach the screen.
     */
    public ChoiceDialog(Context context, String title, String content, String leftText, String rightText) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;

    }


    @Override
    public View onCreateView() {

        //设置对话框的宽度为手机屏幕的80%
        widthScale(0.8f);
        View inflate = View.inflate(mContext, Res.LayoutResIds.layout_custom_dialog1, null);

        titleText = (TextView) inflate.findViewById(Res.IdResIds.titleTxtId);
        contentText = (TextView) inflate.findViewById(Res.IdResIds.contentTxtId);

        leftButton = (Button) inflate.findViewById(Res.IdResIds.btnLeftId);
        rightButton = (Button) inflate.findViewById(Res.IdResIds.btnRightId);


        return inflate;
    }

    /**
     * The handlers read this field at click time, so a listener set at any point before a press is
     * used, and replacing it takes effect on the next press.
     */
    public void setListener(ChoiceDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Relies on the four views found in onCreateView, so they are still null if this runs first.
     */
    @Override
    public void setUiBeforShow() {
        //初始化数据
        titleText.setText(title);
        contentText.setText(content);
        leftButton.setText(leftText);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a press does nothing and the dialog stays open.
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


    public interface ChoiceDialogListener {
        void onLeftClick(View view);

        void onRightClick(View view);
    }
}
