/*
 * Resolves host names for OkHttp by handing every lookup to Dns.SYSTEM. getInstance creates one
 * shared instance on its first call and returns it afterwards; the Context passed in is not kept.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * The DNS of the app's OkHttpClient: resolves host names with the system resolver.
 */
public class OkHttpDns implements Dns {

    private static OkHttpDns instance;

    private OkHttpDns(Context context) {
    }

    public static OkHttpDns getInstance(Context context) {
        if (instance == null) {
            instance = new OkHttpDns(context);
        }
        return instance;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }
}
