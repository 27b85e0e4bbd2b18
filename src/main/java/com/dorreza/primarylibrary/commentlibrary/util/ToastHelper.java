package com.dorreza.primarylibrary.commentlibrary.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;

/**
 * Short toasts on the application context, so they can be shown from anywhere.
 */
public class ToastHelper {

    /**
     * Shows the message in the middle of the screen. An empty message shows nothing.
     */
    public static void showCenterToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast toast = Toast.makeText(FFApplication.appContext, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Shows the message at the toast's usual place.
     */
    public static void showToastMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(FFApplication.appContext, msg, Toast.LENGTH_SHORT).show();
    }
}
