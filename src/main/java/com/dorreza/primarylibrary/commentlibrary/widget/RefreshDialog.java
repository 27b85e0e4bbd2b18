package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Told after a library card was reported lost: the old card no longer works and the borrowing
 * code shown now is the new one.
 */
public class RefreshDialog {

    private final AlertDialog dialog;

    public RefreshDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setMessage("借书卡已挂失，原卡已失效，借书码已刷新")
                .setPositiveButton("知道了", null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
