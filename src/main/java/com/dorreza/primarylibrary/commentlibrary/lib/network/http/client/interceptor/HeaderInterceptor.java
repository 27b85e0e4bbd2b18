/*
 * Rebuilds each outgoing request with the headers HeaderProvider returns at that moment, so a
 * token obtained after the client was made is still sent.
 */
package com.dorreza.primarylibrary.commentlibrary.lib.network.http.client.interceptor;

import com.dorreza.primarylibrary.commentlibrary.lib.network.http.client.interceptor.provider.HeaderProvider;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the provider's headers to every request.
 */
public class HeaderInterceptor implements Interceptor {

    private HeaderProvider headerProvider;

    public HeaderInterceptor(HeaderProvider headerProvider) {
        this.headerProvider = headerProvider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> entry : headerProvider.getHeaders().entrySet()) {
            // header replaces any header of the same name already on the request, rather than
            // adding a second one.
            builder.header(entry.getKey(), entry.getValue());
        }
        return chain.proceed(builder.build());
    }
}
