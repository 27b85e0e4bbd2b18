/*
 * Wraps one OkHttp Call made from HttpClient's shared OkHttpClient when the object is created;
 * enqueue hands it back to HttpClient to run. An OkHttp Call runs only once, so sending again
 * needs a new HttpCall from RequestBuilder.build.
 */
package com.dorreza.primarylibrary.commentlibrary.lib.network.http.client.request;

import com.dorreza.primarylibrary.commentlibrary.lib.http.HttpClient;
import com.dorreza.primarylibrary.commentlibrary.lib.network.http.client.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * One built request, as a call of the app's OkHttpClient.
 */
public class HttpCall {

    private Call call;

    public HttpCall(Request request) {
        call = HttpClient.getInstance().getOkHttpClient().newCall(request);
    }

    public Call getCall() {
        return call;
    }

    public void enqueue(Callback callback) {
        HttpClient.getInstance().enqueue(this, callback);
    }
}
