package com.dorreza.primarylibrary.commentlibrary.lib.network.http.client.builder;

import com.dorreza.primarylibrary.commentlibrary.lib.network.http.client.request.HttpCall;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Collects url, parameters and tag of a request. build() may be called again after a change (the
 * re-login retry does), each time giving a new call.
 */
public abstract class RequestBuilder {

    public String url;
    public Map<String, String> params = new HashMap<String, String>();
    protected Object tag;

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /**
     * The tag goes on the OkHttp request, so HttpClient.cancel(tag) finds the call.
     */
    public RequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public HttpCall build() {
        Request.Builder builder = new Request.Builder();
        if (tag != null) {
            builder.tag(tag);
        }
        return new HttpCall(buildRequest(builder));
    }

    protected abstract Request buildRequest(Request.Builder builder);
}
