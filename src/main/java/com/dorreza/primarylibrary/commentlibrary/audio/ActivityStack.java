package com.dorreza.primarylibrary.commentlibrary.audio;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity most recently in the foreground (the Application records each resumed
 * one), held weakly so a finished activity is not kept.
 */
public class ActivityStack {

    private static ActivityStack instance;
    private WeakReference<Activity> current;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public Activity currentActivity() {
        return current == null ? null : current.get();
    }
}
