/*
 * Shows a title, a message and one labelled confirm button in a flyco BaseDialog that covers 80%
 * of the screen width. onCreateView finds the views, setUiBeforShow fills them, and a press on the
 * button is passed to a ReadDialogListener.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;

public class ReadDialog extends com.flyco.dialog.widget.base.BaseDialog<ReadDialog> {

    private Context context;
    private ReadDialogListener listener;
    private String title = "";
    private String content = "";
    private String buttonText = "";
    private TextView titleText;
    private TextView contentText;
    private Button confirmButton;

    /**
     * btnText becomes the button label; all three strings wait in fields until setUiBeforShow.
     */
    public ReadDialog(Context context, String title, String content, String btnText) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.buttonText = btnText;
    }

    @Override
    public View onCreateView() {

        //设置对话框的宽度为手机屏幕的80%
        widthScale(0.8f);
        View inflate = View.inflate(mContext, Res.LayoutResIds.layout_custom_dialog, null);

        titleText = (TextView) inflate.findViewById(Res.IdResIds.titleTxtId);
        contentText = (TextView) inflate.findViewById(Res.IdResIds.contentTxtId);
        confirmButton = (Button) inflate.findViewById(Res.IdResIds.btnId);

        return inflate;
    }

    /**
     * Looked up at click time, so it can be set after the dialog is shown.
     */
    public void setListener(ReadDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void setUiBeforShow() {
        //初始化数据
        titleText.setText(title);
        contentText.setText(content);
        confirmButton.setText(buttonText);

        // The handler does not dismiss; without a listener a press has no effect.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmClick(v);
                }
            }
        });
    }


    public interface ReadDialogListener {
        void onConfirmClick(View view);
    }
}
