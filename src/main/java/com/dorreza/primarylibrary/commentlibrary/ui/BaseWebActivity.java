package com.dorreza.primarylibrary.commentlibrary.ui;

import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;

/**
 * Base of the web screens. UiUtil.setupWebView drives it while a page loads; the JS bridge
 * (WebInterface) asks it to go back, close, or hide the title bar.
 */
public abstract class BaseWebActivity extends BaseActivity {

    /**
     * Set when the page reported an error; checked when the page finishes.
     */
    public boolean loadError;

    /**
     * Told when a page starts and finishes loading.
     */
    public interface PageLoadListener {
        void onLoadStart();

        void onLoadFinish();
    }

    /**
     * Called once when the web view is being set up, before it loads anything.
     */
    public void initWebView() {
        loadError = false;
    }

    public void showLoadFailure() {
        showErrorView();
    }

    /**
     * A new load starts: the error view stays until the page itself replaces it.
     */
    public void hideLoadFailure() {
    }

    public void closeView() {
        closeActivity();
    }

    public abstract void goBack();

    public abstract void closeActivity();

    public abstract void showTitleBar();

    public abstract void hideTitleBar();

    public abstract void showErrorView();
}
