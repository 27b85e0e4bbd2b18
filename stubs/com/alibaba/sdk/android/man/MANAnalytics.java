/*
 * Plain stand-in for Alibaba's mobile analytics SDK: keeps what the app hands it (keys, version,
 * signed-in account) and reports nothing.
 */
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;

public class MANAnalytics {

    private String appKey;
    private String appVersion;
    private String userNick;
    private String userId;

    public void init(Application application, Context context, String appKey, String appSecret) {
        this.appKey = appKey;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void updateUserAccount(String userNick, String userId) {
        this.userNick = userNick;
        this.userId = userId;
    }
}
