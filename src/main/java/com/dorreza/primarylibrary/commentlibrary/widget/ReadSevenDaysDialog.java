/*
 * Shows a title, a message and a progress image loaded from a URL in a flyco BaseDialog at 80% of
 * the screen width. The constructor keeps the strings, onCreateView finds the two text views and
 * the image view, and setUiBeforShow fills them, handing the image URL to UiUtil.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

public class ReadSevenDaysDialog extends com.flyco.dialog.widget.base.BaseDialog<ReadSevenDaysDialog> {

    private Context context;
    private String title = "";
    private String content = "";
    private String imageUrl = "";
    private TextView titleText;
    private TextView contentText;
    private ImageView progressImage;

    /**
     * The strings are held in fields until setUiBeforShow writes them into views that onCreateView
     * has found.
     */
    public ReadSevenDaysDialog(Context context, String title, String content, String imageUrl) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
    }

    @Override
    public View onCreateView() {

        //设置对话框的宽度为手机屏幕的80%
        widthScale(0.8f);
        View inflate = View.inflate(mContext, Res.LayoutResIds.layout_read7days_dialog, null);

        titleText = (TextView) inflate.findViewById(Res.IdResIds.titleTxtId);
        contentText = (TextView) inflate.findViewById(Res.IdResIds.contentTxtId);
        // progressImage is the target that UiUtil later loads imageUrl into.
        progressImage = (ImageView) inflate.findViewById(Res.IdResIds.readProgressImgId);
        return inflate;
    }

    /**
     * Reads the views found in onCreateView(), so they are null before onCreateView() has run. Concatenating with ""
     * turns a null title or content into the text "null".
     */
    @Override
    public void setUiBeforShow() {
        //初始化数据
        titleText.setText(title + "");
        contentText.setText(content + "");
        UiUtil.loadImageWithWidth(progressImage, imageUrl, 2);

    }
}
