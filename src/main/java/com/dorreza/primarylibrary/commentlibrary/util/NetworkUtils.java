/*
 * Reports whether any network is connected or connecting by checking the mobile network, the Wi-Fi
 * network and the active network. It returns true if any of the three is connected or connecting,
 * and false when no ConnectivityManager is available.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkUtils {
    public static boolean isNetworkConnected(Context context) {
        boolean conn = false;
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            boolean mobile = false;
            boolean wifi = false;
            boolean active = false;
            NetworkInfo mobNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobNetInfo != null) {
                mobile = mobNetInfo.isConnectedOrConnecting();
            }
            NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetInfo != null) {
                wifi = wifiNetInfo.isConnectedOrConnecting();
            }
            NetworkInfo activeNetInfo;
            // An exception from getActiveNetworkInfo is logged and treated as no active network,
            // leaving the mobile and Wi-Fi results to decide.
            try{
                activeNetInfo = manager.getActiveNetworkInfo();
            }catch (Exception e){

                activeNetInfo = null;
                Log.i("NetworkStatUtils", "Exception thrown when getActiveNetworkInfo. " + e.getMessage());
            }

            if (activeNetInfo != null) {
                active = activeNetInfo.isConnectedOrConnecting();
            }
            conn = mobile || wifi || active;
        }
        return conn;

    }
}
