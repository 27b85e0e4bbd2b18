package com.dorreza.primarylibrary.commentlibrary.lib.network.http.client.callback;

import okhttp3.Response;

/**
 * Hands the response body as a String to onResponse.
 */
public abstract class ResponseCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
