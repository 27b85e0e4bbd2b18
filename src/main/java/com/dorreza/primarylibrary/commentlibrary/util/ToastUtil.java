package com.dorreza.primarylibrary.commentlibrary.util;

/**
 * Short toasts, as ToastHelper shows them.
 */
public class ToastUtil {

    public static void show(String msg) {
        ToastHelper.showCenterToast(msg);
    }
}
