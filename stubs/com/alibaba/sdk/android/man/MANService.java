/*
 * Plain stand-in for Alibaba's mobile analytics SDK: the service object the app asks for.
 */
package com.alibaba.sdk.android.man;

public class MANService {

    private final MANAnalytics analytics = new MANAnalytics();

    public MANAnalytics getMANAnalytics() {
        return analytics;
    }
}
