package com.dorreza.primarylibrary.commentlibrary.lib.network.http.client.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * What HttpClient.enqueue reports to: the body is parsed on the OkHttp thread, onResponse/onError
 * and then onAfter run on the main thread.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(T response);

    public abstract void onError(Call call, Exception e);

    public void onAfter() {
    }

    public static Callback CALLBACK_DEFAULT = new Callback() {
        @Override
        public Object parseNetworkResponse(Response response) throws Exception {
            return null;
        }

        @Override
        public void onResponse(Object response) {
        }

        @Override
        public void onError(Call call, Exception e) {
        }
    };
}
