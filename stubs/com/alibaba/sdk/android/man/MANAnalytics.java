/*
 * Plain stand-in for Alibaba's mobile analytics SDK: takes what the app hands it (keys, version,
 * signed-in account) and reports nothing.
 */
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;

public class MANAnalytics {

    public void init(Application application, Context context, String appKey, String appSecret) {
    }

    public void setAppVersion(String appVersion) {
    }

    public void updateUserAccount(String userNick, String userId) {
    }
}
