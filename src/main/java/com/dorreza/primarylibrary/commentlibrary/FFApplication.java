package com.dorreza.primarylibrary.commentlibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.dorreza.primarylibrary.commentlibrary.util.HtmlPageLauncher;

import java.io.File;

/**
 * Base of the app's Application (SPTAPP): keeps the static handles the library's code reads and
 * leads back to the login screen when the server no longer knows the session.
 */
public abstract class FFApplication extends Application {

    public static FFApplication instance;
    public static Context appContext;
    public static Context context;

    /**
     * What the library's lists leave to the app: the record of a published subject theme. By
     * default the server's page for it.
     */
    public static AppCallback appCallback = new AppCallback() {
        @Override
        public void openThemeRecord(Activity activity, Long themeId) {
            HtmlPageLauncher.openById(activity, themeId);
        }
    };

    public interface AppCallback {
        void openThemeRecord(Activity activity, Long themeId);
    }

    /**
     * Set once the login screen has been opened by toLogin, so that several requests failing
     * together open it only once.
     */
    public boolean loginStarted;
    /**
     * True until a login reaches the main screen (LoginActivity clears it).
     */
    public boolean loginRequired = true;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        context = this;
        // Universal-Image-Loader (book covers, picture browser) needs its configuration first.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        registerLifecycleCallbacks();
        initAnalytics();
    }

    /**
     * Opens a subject reading task (the app decides how; the teacher app has no such screen).
     */
    public void openSubjectTask(Activity activity, Long id) {
    }

    /**
     * Opens the register screen for a result (the app decides which one and how).
     */
    public abstract void startRegister(Activity context, int requestCode);

    /**
     * Opens the login screen.
     */
    public abstract void toLogin();

    protected void registerLifecycleCallbacks() {
    }

    protected void initAnalytics() {
    }

    /**
     * The session is gone and cannot be renewed: back to login. The first time after a successful
     * login it lets toLogin open the screen again.
     */
    public void onNotLogin() {
        if (!loginRequired) {
            loginRequired = true;
            loginStarted = false;
        }
        toLogin();
    }

    /**
     * "Forgot password": the register screen in its reset mode, as startRegister opens it.
     */
    public void openResetPassword(Activity activity, int requestCode) {
        startRegister(activity, requestCode);
    }

    /**
     * The folder the audio and video recorders write to.
     */
    public String getRecordDir() {
        return new File(getFilesDir(), "record").getAbsolutePath();
    }

    /**
     * The folder saved pictures (such as video covers) go to.
     */
    public String getSavePath() {
        return new File(getFilesDir(), "save").getAbsolutePath();
    }
}
