/*
 * Keeps one Socket.IO connection to the push server for as long as the service lives, opened on
 * the first start command. Every connection event reaches one of the ConnectionListener methods
 * here through the EventHandlerFactory handlers; most of them only log under the push tag. A
 * pushed message is parsed with Gson on the connection's thread, then broadcast inside the app
 * from the main thread. onDestroy drops the listeners and the connection, so a later start opens a
 * new one.
 */
package com.valnora.StarPlan.Teacher.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dorreza.primarylibrary.commentlibrary.broadcast.RecevieMsg;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.framework.LogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.google.gson.Gson;
import com.ixveLor.core.callback.ConnectionCallbacks;
import com.ixveLor.service.api.ConnectionListener;
import com.ixveLor.service.events.EventHandlerFactory;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * The app's background service, started when the login screen opens. It keeps running while the
 * app does, and keeps the push connection to the server (Socket.IO, at
 * CommonUrlManager.getSocketUrl()), signed in with the user's token. A pushed message is broadcast
 * as a RecevieMsg under "message" to the started MessageActivity screens.
 */
public class AppService extends Service implements ConnectionListener {

    /** The action MessageActivity listens for. */
    public static final String ACTION_MESSAGE = "cn.sancloud.monitor";

    /**
     * Bound to the main looper, so broadcasts posted from socket callbacks run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept after opening, so reconnectAttempt can put a fresh token into the same options object.
     */
    private IO.Options options;
    /**
     * Null until openConnection succeeds, and again after onDestroy.
     */
    private Socket socket;

    public static void start(Context context) {
        context.startService(new Intent(context, AppService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each startService call lands here; the check keeps a single connection. If the address
        // was bad, socket is still null and the next start tries again.
        if (socket == null) {
            openConnection();
        }
        // START_STICKY asks the system to recreate the service if it kills it.
        return START_STICKY;
    }

    private void openConnection() {
        options = new IO.Options();
        options.query = tokenQuery();
        try {
            // On a bad address the method returns before any handler is registered, leaving socket
            // null.
            socket = IO.socket(CommonUrlManager.getSocketUrl(), options);
        } catch (URISyntaxException e) {
            LogUtil.logWithTag("push", "bad address: " + e.getMessage());
            return;
        }
        // Handlers are wired before connect() so that no early event is lost.
        on(Socket.EVENT_CONNECT, EventHandlerFactory.createConnectHandler(this));
        on(Socket.EVENT_CONNECT_ERROR, EventHandlerFactory.createConnectErrorHandler(this));
        on(Socket.EVENT_CONNECT_TIMEOUT, EventHandlerFactory.createConnectTimeoutHandler(this));
        on(Socket.EVENT_DISCONNECT, EventHandlerFactory.createDisconnectHandler(this));
        on(Socket.EVENT_ERROR, EventHandlerFactory.createErrorHandler(this));
        on(Socket.EVENT_MESSAGE, EventHandlerFactory.createMessageHandler(this));
        on(Socket.EVENT_RECONNECT, EventHandlerFactory.createReconnectHandler(this));
        on(Socket.EVENT_RECONNECT_ATTEMPT, EventHandlerFactory.createReconnectAttemptHandler(this));
        on(Socket.EVENT_RECONNECT_ERROR, EventHandlerFactory.createReconnectErrorHandler(this));
        on(Socket.EVENT_RECONNECT_FAILED, EventHandlerFactory.createReconnectFailedHandler(this));
        on(Socket.EVENT_RECONNECTING, EventHandlerFactory.createReconnectingHandler(this));
        socket.connect();
    }

    private void on(String event, final ConnectionCallbacks.Callback callback) {
        // Adapts the library's listener to a ConnectionCallbacks.Callback, passing the arguments
        // on as they come.
        socket.on(event, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                callback.handle(args);
            }
        });
    }

    private static String tokenQuery() {
        // The token is read on every call, so each connection or attempt uses the current one.
        return "token=" + LoginManager.getInstance().getToken();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (socket != null) {
            // off() with no arguments removes every listener first, so the disconnect event is not
            // passed to the handlers of a destroyed service.
            socket.off();
            socket.disconnect();
            socket = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binder: the service can only be started, never bound.
        return null;
    }

    /** Runs on the connection's thread: the broadcast is sent from the main thread. */
    @Override
    public void onMessage(String message) {
        final RecevieMsg msg = new Gson().fromJson(message, RecevieMsg.class);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ACTION_MESSAGE);
                // Limits delivery to receivers within this app.
                intent.setPackage(getPackageName());
                intent.putExtra("message", msg);
                sendBroadcast(intent);
            }
        });
    }

    /** Each new attempt signs in with the token of now: the user may have signed in meanwhile. */
    @Override
    public void reconnectAttempt(String attempts) {
        options.query = tokenQuery();
    }

    @Override
    public void connect() {
        LogUtil.logWithTag("push", "connected");
    }

    @Override
    public void connectError(String error) {
        LogUtil.logWithTag("push", "connect error: " + error);
    }

    @Override
    public void connectTimeout(String timeout) {
        LogUtil.logWithTag("push", "connect timeout: " + timeout);
    }

    @Override
    public void disConnect(String reason) {
        LogUtil.logWithTag("push", "disconnected: " + reason);
    }

    @Override
    public void error(String error) {
        LogUtil.logWithTag("push", "error: " + error);
    }

    @Override
    public void reconnect(String attempts) {
        LogUtil.logWithTag("push", "reconnected after " + attempts);
    }

    @Override
    public void reconnectError(String error) {
        LogUtil.logWithTag("push", "reconnect error: " + error);
    }

    @Override
    public void reconnectFailed(String error) {
        LogUtil.logWithTag("push", "reconnect failed: " + error);
    }

    @Override
    public void reconnecting(String attempts) {
        LogUtil.logWithTag("push", "reconnecting: " + attempts);
    }
}
