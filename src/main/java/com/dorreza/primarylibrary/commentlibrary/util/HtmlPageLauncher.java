package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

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
        open(context, "/h5/readSelfTest?id=" + id, false);
    }

    /**
     * Opens a web page by its address (a path on the server or a full address). withToken adds
     * the signed-in user's token as a parameter, for pages that need to know the user.
     */
    public static void openUrl(Context context, String url, boolean withToken) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = CommonUrlManager.toFullUrl(url);
        if (withToken) {
            url += (url.contains("?") ? "&" : "?") + "token=" + LoginManager.getInstance().getToken();
        }
        start(context, url);
    }

    /**
     * Opens a web page in WebActivity. The flag is the callers' share choice; WebActivity has no
     * share button, so it changes nothing here.
     */
    public static void openWebPage(Activity activity, String url, boolean share) {
        start(activity, url);
    }

    /**
     * The server's page for a content id (a banner entry, a work).
     */
    public static void openById(Activity activity, Long id) {
        openWebPage(activity, CommonUrlManager.getCommonUrl("/h5/page?id=" + id), false);
    }

    /**
     * The library's lending rules.
     */
    public static void openLendRulePage(Activity activity) {
        openWebPage(activity, CommonUrlManager.getCommonUrl("/h5/lendRule"), false);
    }

    /**
     * The current student's achievements, ranking and reading test pages.
     */
    public static void openAchievementPage(Activity activity) {
        openWebPage(activity, CommonUrlManager.getCommonUrl("/h5/achievement"), false);
    }

    public static void openRankingPage(Activity activity) {
        openWebPage(activity, CommonUrlManager.getCommonUrl("/h5/ranking"), false);
    }

    public static void openReadTestPage(Activity activity) {
        openWebPage(activity, CommonUrlManager.getCommonUrl("/h5/readTest"), false);
    }

    /**
     * The page at the url (a path without "http" is on the app's server). The callers' flag (false
     * at every call) changes nothing here.
     */
    public static void open(Context context, String url, boolean flag) {
        start(context, CommonUrlManager.toFullUrl(url));
    }

    /**
     * The server's page of a work that is not a theme reading, by the work's id.
     */
    public static void launch(Activity activity, Long id) {
        openById(activity, id);
    }

    /**
     * WebActivity at the address; from a context that is not an activity, in a new task.
     */
    private static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("URL", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
