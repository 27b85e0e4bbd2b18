/*
 * Wraps one OkHttp client as a lazily created shared instance and runs asynchronous calls on it,
 * handing each outcome back on the main thread. enqueue takes a prepared HttpCall, treats 4xx and
 * 5xx statuses as errors, and lets the callback parse any other response on OkHttp's worker
 * thread. The result is then posted as onResponse or onError, followed by onAfter, through a
 * Handler bound to the main looper. cancel finds queued or running calls by their request tag.
 */
package com.dorreza.primarylibrary.commentlibrary.lib.http;

import android.os.Handler;
import android.os.Looper;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.OkHttpDns;
import com.dorreza.primarylibrary.commentlibrary.lib.network.http.client.builder.GetRequestBuilder;
import com.dorreza.primarylibrary.commentlibrary.lib.network.http.client.builder.MultipartRequestBuilder;
import com.dorreza.primarylibrary.commentlibrary.lib.network.http.client.callback.Callback;
import com.dorreza.primarylibrary.commentlibrary.lib.network.http.client.interceptor.HeaderInterceptor;
import com.dorreza.primarylibrary.commentlibrary.lib.network.http.client.interceptor.provider.HeaderProvider;
import com.dorreza.primarylibrary.commentlibrary.lib.network.http.client.request.HttpCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HttpClient {

    private OkHttpClient okHttpClient;
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile HttpClient instance;
    private Handler mainHandler;

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient(null);
                }
            }
        }
        return instance;
    }

    /**
     * The argument is used only if no instance exists yet; once either getInstance has created
     * one, a client passed here is ignored and the existing instance is returned.
     */
    public static HttpClient getInstance(OkHttpClient httpClient) {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient(httpClient);
                }
            }
        }
        return instance;
    }

    /**
     * Public, so callers can also build separate instances apart from the shared one. With null it
     * builds its own client, reading FFApplication.instance for the DNS setup, so that must be
     * ready before the first call.
     */
    public HttpClient(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.dns(OkHttpDns.getInstance(FFApplication.instance));
            //----------此处添加独有的请求头
            builder.addInterceptor(new HeaderInterceptor(new HeaderProvider()));
            //---------

            this.okHttpClient = builder.build();
        } else {
            this.okHttpClient = okHttpClient;
        }
        // Must run in the constructor, since callbackSuccess and callbackError post through
        // mainHandler.
        initHandler();
    }

    public static GetRequestBuilder newGetBuilder() {
        return new GetRequestBuilder();
    }

    public static MultipartRequestBuilder newPostBuilder() {
        return new MultipartRequestBuilder();
    }

    private void initHandler() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void enqueue(HttpCall httpCall, Callback callback) {
        // A null callback is swapped for the default, so both posting methods always receive a
        // non-null callback from this path.
        final Callback realCallback = callback == null ? Callback.CALLBACK_DEFAULT : callback;
        Call call = httpCall.getCall();
        // OkHttp invokes these methods on its worker threads, which is why every outcome is posted
        // to mainHandler instead of being delivered directly.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                callbackError(call, e, realCallback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // HTTP error status codes are reported as errors with the response body as message
                if (response.code() >= 400 && response.code() <= 599) {
                    try {
                        // Reading the body consumes it. If that read throws, the IOException is
                        // reported through onError instead.
                        callbackError(call, new RuntimeException(response.body().string()), realCallback);
                    } catch (IOException e) {
                        e.printStackTrace();
                        callbackError(call, e, realCallback);
                    }
                    return;
                }

                try {
                    // Parsing runs on the worker thread, and any exception it throws becomes
                    // onError, so a 200 that fails to parse still ends in onError followed by
                    // onAfter.
                    Object o = realCallback.parseNetworkResponse(response);
                    callbackSuccess(o, realCallback);
                } catch (final Exception e) {
                    callbackError(call, e, realCallback);
                }

            }
        });
    }

    /**
     * tag must be non-null, since equals is called on it; a request with no tag never matches.
     * Both lists are scanned because a call may be waiting in the dispatcher queue or already
     * running.
     */
    public void cancel(Object tag) {
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Posts to the main thread so the callback can touch views, with onAfter running right after
     * onResponse in the same Runnable; a null callback posts nothing.
     */
    public void callbackSuccess(final Object object, final Callback callback) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResponse(object);
                    callback.onAfter();
                }
            });
        }
    }

    /**
     * Mirrors callbackSuccess for failures, with onAfter following onError. Each path through
     * enqueue posts exactly one of these two, so onAfter runs once for each enqueued call.
     */
    public void callbackError(final Call call, final Exception e, final Callback callback) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(call, e);
                    callback.onAfter();
                }
            });
        }
    }

    /**
     * Exposes the main-looper Handler so other code can post to the same thread the callbacks use.
     */
    public Handler getHandler() {
        return mainHandler;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

}
