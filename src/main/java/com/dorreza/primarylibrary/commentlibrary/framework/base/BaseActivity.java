/*
 * Gives screens a shared loading dialog and a page tag. The dialog is made on the first
 * showLoading and reused after that; onDestroy dismisses it and cancels, through HttpClient, the
 * requests carrying the page tag.
 */
package com.dorreza.primarylibrary.commentlibrary.framework.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.dorreza.primarylibrary.commentlibrary.lib.http.HttpClient;
import com.dorreza.primarylibrary.commentlibrary.util.RequestDialogUtil;

/**
 * Base of the app's screens: a page name that tags its requests (cancelled when the screen goes
 * away) and a loading dialog.
 */
public class BaseActivity extends AppCompatActivity {

    private Dialog loadingDialog;

    protected String getPageName() {
        return null;
    }

    /**
     * Falls back to the simple class name when getPageName is null or empty, so a subclass that
     * keeps the default null still gets a tag.
     */
    private String pageTag() {
        return TextUtils.isEmpty(getPageName()) ? getClass().getSimpleName() : getPageName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = RequestDialogUtil.createRequestDialog(this, "加载中…");
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoadingDialog() {
        showLoading();
    }

    public void dismissLoadingDialog() {
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        hideLoading();
        HttpClient.getInstance().cancel(pageTag());
        super.onDestroy();
    }
}
