/*
 * Hosts a WebView built in code, which loads the URL from the "URL" extra and shows the page title
 * in a title bar. It swaps to an error view when a load fails or stalls. The page-load listener
 * given to UiUtil.setupWebView starts a 20-second timer at each load start and cancels it at
 * finish. If the timer fires first while progress is below 100, the loading indicator is hidden
 * and the error view shown. loadTimer is the shared state, and each timer acts only while it is
 * still that field's value. onBackPressed and onDestroy also cancel it.
 */
package com.valnora.StarPlan.Teacher.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorreza.primarylibrary.commentlibrary.ui.BaseWebActivity;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.valnora.StarPlan.Teacher.util.TWebInterface;
import com.valnora.StarPlan.Teacher.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * webview
 */
public class TWebActivity extends BaseWebActivity implements View.OnClickListener {

    private WebView webView;
    private TitleBar2 titleBar;
    private LinearLayout loadErrorView;
    private FrameLayout containerView;
    /**
     * Timer for the current page load, or null when none is pending. It is replaced at each load
     * start and cleared on finish, timeout, back or destroy.
     */
    private Timer loadTimer;

    /**
     * Both helpers switch only between VISIBLE and GONE; an INVISIBLE view is left unchanged.
     */
    private void hideView(View v) {

        if (v.getVisibility() == View.VISIBLE) {
            v.setVisibility(View.GONE);
        }
    }

    private void showView(View v) {

        if (v.getVisibility() == View.GONE) {
            v.setVisibility(View.VISIBLE);
        }
    }

    //实现加载超时监听
    private BaseWebActivity.PageLoadListener loadListener = new BaseWebActivity.PageLoadListener() {

        @Override
        public void onLoadStart() {

            // Any earlier timer is cancelled first, so at most one timeout is pending at a time.
            cancelLoadTimeout();
            final Timer timer = new Timer();
            loadTimer = timer;
            TimerTask timeoutTask = new TimerTask() {
                @Override
                public void run() {

                    // TimerTask runs on the Timer's own background thread, so the view changes are
                    // posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // A newer load or a cancel has replaced this timer, so it changes nothing.
                            if (loadTimer != timer) {
                                return;
                            }
                            loadTimer = null;
                            if (webView != null && webView.getProgress() < 100) {
                                hideLoading();
                                showErrorView();
                            }
                        }
                    });
                    // Stops this Timer's thread once its single task has fired.
                    timer.cancel();
                }
            };
            // 20 * 1000 ms gives each load a 20-second limit.
            loadTimer.schedule(timeoutTask, 20 * 1000);
        }

        @Override
        public void onLoadFinish() {

            cancelLoadTimeout();
        }
    };

    /**
     * cancel stops the timer and purge drops its cancelled tasks. Nulling the field makes an
     * already posted timeout Runnable see a mismatch and return without acting.
     */
    private void cancelLoadTimeout() {

        if (loadTimer != null) {
            loadTimer.cancel();
            loadTimer.purge();
            loadTimer = null;
        }
    }

    @Override
    public void goBack() {
        webView.goBack();
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void hideTitleBar() {
        Log.v("webView", "webView调试-隐藏=============");
        titleBar.setBarVisible(false);
    }

    @Override
    public void showTitleBar() {
        Log.v("webView", "webView调试-显示=============");
        titleBar.setBarVisible(true);
    }

    @Override
    public void showErrorView() {
        hideView(webView);
        showView(loadErrorView);
    }

    /**
     * When history exists, the error view is hidden and the WebView shown before going back, so
     * the previous page is not left covered by the error view.
     */
    @Override
    public void onBackPressed() {
        hideLoading();
        cancelLoadTimeout();
        if (webView.canGoBack()) {
            webView.clearView();
            hideView(loadErrorView);
            showView(webView);
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping the error view retries: it hides itself, blanks and shows the WebView, then
        // reloads the current URL.
        if (view.getId() == R.id.loadExceptionView) {
            hideView(loadErrorView);
            webView.clearView();
            showView(webView);
            webView.reload();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {

        // The translucent status flag and the white status bar mode are applied before
        // super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarHelper.setStatusBarMode(this, Color.WHITE, true);
        super.onCreate(bundle);

        setContentView(R.layout.activity_web);

        loadErrorView = (LinearLayout) findViewById(R.id.loadExceptionView);
        loadErrorView.setOnClickListener(this);

        containerView = (FrameLayout) findViewById(R.id.containViewId);

        // Created with the application context and added to the container by hand, which is why
        // onDestroy detaches it from its parent before destroying it.
        webView = new WebView(getApplicationContext());
        ViewGroup.LayoutParams vParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        containerView.addView(webView, vParams);

        // 设置WebView
        UiUtil.setupWebView(this, webView, new TWebInterface(this), loadListener);

        titleBar = new TitleBar2(this);
        titleBar.titleText.setText("");
        titleBar.backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.setRightButtonText("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleBar.titleText.setText(title);
            }
        });

        Intent intent = getIntent();
        String url = intent.getStringExtra("URL");
        // With a missing or empty URL extra nothing is loaded and the WebView stays blank.
        if (url != null && !url.equals("")) {
            webView.loadUrl(url);
        }
        // Handles the back key while the WebView has focus, only on key down and only when there
        // is history. Returning false leaves the key to the activity, so onBackPressed runs.
        webView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {

        // The timer is cancelled first so a pending timeout cannot act on a destroyed view.
        // Nulling webView also makes the timeout's null check fail.
        if (webView != null) {
            cancelLoadTimeout();

            webView.clearHistory();
            webView.clearCache(false);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();

            webView = null;
        }

        super.onDestroy();
    }
}
