/*
 * Hosts a single WebView that loads the URL from the "URL" intent extra, with the current user id
 * appended as a query parameter. onCreate builds the views, then initWebPage wires up the title
 * bar, back handling and loading. Each load start arms a 20-second timer; if progress is still
 * below 100 when it fires, a tappable error view replaces the page and reloads it on click. Back
 * navigation walks WebView history before finishing, and onDestroy detaches and destroys the
 * WebView.
 */
package com.dorreza.primarylibrary.commentlibrary.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorreza.primarylibrary.Res.ColorResIds;
import com.dorreza.primarylibrary.Res.IdResIds;
import com.dorreza.primarylibrary.Res.LayoutResIds;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper2;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;
import com.dorreza.primarylibrary.commentlibrary.util.WebInterface;

import java.util.Timer;
import java.util.TimerTask;

public class WebActivity extends BaseWebActivity implements View.OnClickListener {

    private WebView webView;

    private LinearLayout errorView;
    private FrameLayout contentContainer;
    private TitleBar2 titleBar;
    /**
     * Each load start cancels this timer before replacing it, and cancelTimer nulls it, so at most
     * one timeout is pending.
     */
    private Timer reloadTimer;
    /**
     * 将视图隐藏
     */
    private void hideView(View view){
        // Only VISIBLE is switched to GONE, so an INVISIBLE view is left as it is; showView
        // likewise only changes GONE views.
        if (view.getVisibility() == View.VISIBLE){
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 将视图显示
     */
    private void showView(View view){
        if (view.getVisibility() == View.GONE){
            view.setVisibility(View.VISIBLE);
        }
    }


    private void initViews(){
        errorView = (LinearLayout) findViewById(IdResIds.loadExceptionView);
        errorView.setOnClickListener(this);
        contentContainer = (FrameLayout) findViewById(IdResIds.containViewId);

        // Created on the application context and added in code; onDestroy removes it from this
        // container before destroying it.
        webView = new WebView(getApplicationContext());
        contentContainer.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // pageListener and chromeClient are field initializers, so they already exist when this
        // runs during onCreate.
        UiUtil.setupWebView(this, webView, new WebInterface(this), pageListener);


        titleBar = new TitleBar2(this);
        titleBar.setBarBackgroundColor(getResources().getColor(ColorResIds.bule_1));
        titleBar.setTextColor(getResources().getColor(ColorResIds.white));
        StatusBarHelper2.adjustTitleBar(getApplicationContext(), findViewById(IdResIds.title_bar_layout));
    }

    private void initWebPage() {
        // Cleared here; chromeClient fills it with each page's title as that title arrives.
        titleBar.titleText.setText("");
        titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        errorView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);

        titleBar.setRightButtonText("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView.setWebChromeClient(chromeClient);

        String url = getIntent().getStringExtra("URL");

        if (url!=null && !url.equals("")){
            if (url.contains("?")){
                url = url + "&shinyuserid=" + UserManager.getInstance().getUserId();
            }else{
                url = url + "?shinyuserid=" + UserManager.getInstance().getUserId();
            }
            webView.loadUrl(url);
        }

        // Back presses that reach the WebView step through its history; when there is none,
        // returning false lets the key reach the activity, whose onBackPressed finishes.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the down event is consumed, so one press goes back exactly one page.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack(); // goBack()表示返回WebView的上一页面
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Copies each page's title into the title bar.
     */
    private WebChromeClient chromeClient = new WebChromeClient(){
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            titleBar.titleText.setText(title);
        }
    };


    /**
     * 返回上一页
     */
    @Override
    public void goBack() {
      webView.goBack();
    }

    /**
     * 关闭界面
     */
    @Override
    public void closeActivity() {
        finish();
    }

    /**
     * 显示title bar
     */
    @Override
    public void showTitleBar() {
       titleBar.setBarVisible(true);
    }

    /**
     * 隐藏title bar
     */
    @Override
    public void hideTitleBar() {
       titleBar.setBarVisible(false);
    }

    /**
     * 显示失败页面
     */
    @Override
    public void showErrorView() {
        hideView(webView);
        showView(errorView);
    }

    @Override
    public void onBackPressed() {
        // The pending timeout is cancelled first so it cannot show the error view over the page
        // being returned to.
        hideLoading();
        cancelTimer();


        // view.canGoBack() 顾名思义 如果webView 有可返回的页面则canGoBack()会返回true
        if (webView.canGoBack()){
            // view.clearView() 清除当前的webView，访问历史记录将保留
            webView.clearView();
            // The error view is hidden and the WebView restored before going back, in case the
            // timeout had swapped them.
            hideView(errorView);
            showView(webView);
            webView.goBack();
        }else {
            finish();
        }
    }

    private PageLoadListener pageListener=new PageLoadListener() {
        @Override
        public void onLoadStart() {
            // Cancels the previous load's timer so only the newest load is watched.
            cancelTimer();
            final Timer timer = new Timer();
            reloadTimer = timer;
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    WebActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After 20000 ms (1000 * 20), a load still under 100 progress counts
                            // as failed; the null check covers onDestroy having already cleared
                            // the field.
                            if (webView !=null && webView.getProgress() < 100){
                                hideLoading();
                                showErrorView();
                            }
                        }
                    });
                    // Cancels the captured local timer, not reloadTimer, because reloadTimer may
                    // already point to a newer load's timer.
                    timer.cancel();
                }
            };
            reloadTimer.schedule(timerTask, 1000 * 20);
        }

        @Override
        public void onLoadFinish() {
            cancelTimer();
        }
    };

    /**
     * Repeated calls do nothing once the field is null.
     */
    private void cancelTimer(){
        if (reloadTimer!=null){
            reloadTimer.cancel();
            reloadTimer.purge();
            reloadTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the error view retries: it restores the WebView and reloads the current page.
        if (v.getId() == IdResIds.loadExceptionView){
            hideView(errorView);
            webView.clearView();
            showView(webView);
            webView.reload();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is added before super.onCreate and setContentView, and only
        // on API 19 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutResIds.activity_web);
        // initViews must run first, because initWebPage uses the title bar, error view and WebView
        // that it creates.
        initViews();
        initWebPage();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled, history and cache cleared, and the view detached from its
        // container before destroy, after which the field is nulled.
        if (webView !=null){
            cancelTimer();
            webView.clearHistory();
            webView.clearCache(false);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
