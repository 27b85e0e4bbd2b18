/*
 * Plain stand-in for Alibaba's mobile analytics SDK (com.alibaba.sdk.android.man), which no
 * registry serves: it gives the app's calls somewhere to go and sends nothing anywhere.
 */
package com.alibaba.sdk.android.man;

public class MANServiceProvider {

    private static final MANService SERVICE = new MANService();

    public static MANService getService() {
        return SERVICE;
    }
}
