// A small stand-in for the library com.flyco.dialog:FlycoDialog_Lib (NormalDialog; not served by
// any registry), written from its callers, which only keep one and show, test and dismiss it: a
// dialog with a content text.
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;

public class NormalDialog extends BaseDialog<NormalDialog> {

    public NormalDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    @Override
    public View onCreateView() {
        TextView contentView = new TextView(mContext);
        int pad = (int) (20 * mContext.getResources().getDisplayMetrics().density);
        contentView.setPadding(pad, pad, pad, pad);
        return contentView;
    }

    @Override
    public void setUiBeforShow() {
    }
}
