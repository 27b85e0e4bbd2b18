/*
 * Builds a GET request by appending the non-null parameter pairs to the url's query; any query
 * already in url is kept.
 */
package com.dorreza.primarylibrary.commentlibrary.lib.network.http.client.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A GET request: the parameters are appended to the url as query parameters.
 */
public class GetRequestBuilder extends RequestBuilder {

    @Override
    protected Request buildRequest(Request.Builder builder) {
        // HttpUrl.get throws IllegalArgumentException when url is not a valid http or https url.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Pairs with a null key or value are dropped rather than sent as empty parameters.
                if (entry.getKey() != null && entry.getValue() != null) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.url(urlBuilder.build()).get().build();
    }
}
