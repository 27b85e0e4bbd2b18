/*
 * Builds a non-cancelable dialog from the dlg_request layout that shows a message, centred and
 * sized to 60% of the screen width. It matches RequestDialogAltUtil except for the layout it
 * inflates.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;

public class RequestDialogUtil {
    public RequestDialogUtil() {
    }

    public static Dialog createRequestDialog(Context context, String msg) {
        Dialog loadingDialog = new Dialog(context, Res.StyleResIds.dlg_request_style);
        loadingDialog.setContentView(Res.LayoutResIds.dlg_request);
        WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
        Display d = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        loadingDialog.setCancelable(false);
        // 60% of the display width in pixels, so a 720 px screen gives 432.
        lp.width = (int)((double)d.getWidth() * 0.6D);
        lp.gravity = Gravity.CENTER;
        TextView message = (TextView)loadingDialog.findViewById(Res.IdResIds.tvLoad);
        // A null or empty message gets the built-in default text instead.
        if(msg != null && msg.length() != 0) {
            message.setText(msg);
        } else {
            message.setText("正在发送");
        }

        return loadingDialog;
    }
}
