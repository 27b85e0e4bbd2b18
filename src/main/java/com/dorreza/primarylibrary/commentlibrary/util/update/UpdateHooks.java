package com.dorreza.primarylibrary.commentlibrary.util.update;

import android.util.Log;

/**
 * The points of the update flow UpdateManager reports: it was set up, and it asks the server for
 * the newest version to keep for the main screen.
 */
class UpdateHooks {

    static void onInit() {
        Log.i("UpdateManager", "init");
    }

    static void onCacheUpdateInfo() {
        Log.i("UpdateManager", "checking the newest version");
    }
}
