/*
 * Application subclass that supplies this app's screens and services to its base class. It opens
 * the register screen for a result and sends the user to login only while loginStarted is unset.
 * It also records the most recently resumed activity and sets up analytics with the current
 * version name. In onCreate, after the base setup, it configures the URL manager, the update check
 * and crash reporting.
 */
package com.valnora.StarPlan.Teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.audio.ActivityStack;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.util.AppUtil;
import com.dorreza.primarylibrary.commentlibrary.util.update.UpdateManager;
import com.pgyersdk.crash.PgyCrashManager;
import com.valnora.StarPlan.Teacher.ui.activity.LoginActivity;
import com.valnora.StarPlan.Teacher.ui.activity.RegisterActivity;

public class SPTAPP extends FFApplication {

    @Override
    public void startRegister(Activity context, int requestCode) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("extra_type", 1);
        // requestCode is passed through unchanged, so the calling activity can match the reply in
        // its own result callback.
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void toLogin() {
        // 只跳转一次登录页
        if (!loginStarted) {
            // The flag is set before the activity starts, so later calls become no-ops. Nothing in
            // this class clears it again.
            loginStarted = true;

            Intent intent2login = new Intent(getApplicationContext(), LoginActivity.class);
            // NEW_TASK is required because the intent starts from the application context rather
            // than an activity. CLEAR_TASK drops the existing task, so back cannot return to the
            // screens left behind.
            intent2login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent2login);

        }
    }

    @Override
    protected void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only resume updates ActivityStack, so it holds whichever activity last reached
                // the foreground. A paused or destroyed activity stays recorded until another one
                // resumes.
                ActivityStack.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    protected void initAnalytics() {

        MANService manService = MANServiceProvider.getService();

        manService.getMANAnalytics().init(this, getApplicationContext(), "YOUR_APP_KEY", "YOUR_APP_SECRET");

        // 设置app的应用版本
        manService.getMANAnalytics().setAppVersion(AppUtil.getVersionName(appContext));
    }

    @Override
    public void onCreate() {
        // The base application finishes its own setup before the URL, update and crash reporting
        // calls below run.
        super.onCreate();
        CommonUrlManager.init(1);
        // the update check: set up here, as UpdateManager asks, and the newest version kept for
        // the main screen to offer
        UpdateManager.init(this);
        UpdateManager.getInstance().cacheUpdateInfo();

        // Crash reporting is registered last, so a failure inside the earlier setup calls in this
        // method happens before it is active.
        PgyCrashManager.register(this);
    }
}
