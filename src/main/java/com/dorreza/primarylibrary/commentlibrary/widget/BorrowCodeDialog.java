/*
 * Shows a borrow barcode notice in a flyco BaseDialog whose only control is an OK button that
 * closes it. onCreateView inflates the layout and finds the button. setUiBeforShow attaches the
 * dismiss handler.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dorreza.primarylibrary.Res;

/**
 * 借书条码提示框
 */
public class BorrowCodeDialog extends com.flyco.dialog.widget.base.BaseDialog<BorrowCodeDialog> {

    private Button okButton;

    public BorrowCodeDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {

        // Only the height is scaled here, to the full screen height. No width scale is set, unlike
        // the other dialogs in this package.
        heightScale(1.0f);

        View view = View.inflate(mContext, Res.LayoutResIds.layout_borrow_code_dialog, null);
        okButton = (Button) view.findViewById(Res.IdResIds.okBtnId);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // The OK button only dismisses. okButton is assigned in onCreateView(), so it stays null until onCreateView()
        // has run.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
