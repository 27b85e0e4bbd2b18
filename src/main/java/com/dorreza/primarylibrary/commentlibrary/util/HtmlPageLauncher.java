package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.ui.WebActivity;

/**
 * Opens the server's web pages in WebActivity.
 */
public class HtmlPageLauncher {

    /**
     * The reading self-test page for the given test id.
     */
    public static void openSelfTest(Context context, String id) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("URL", CommonUrlManager.getCommonUrl("/h5/readSelfTest?id=" + id));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The page at the url (a path without "http" is on the app's server). The callers' flag (false
     * at every call) changes nothing here.
     */
    public static void open(Context context, String url, boolean flag) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("URL", url != null && url.startsWith("http") ? url : CommonUrlManager.getCommonUrl(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
