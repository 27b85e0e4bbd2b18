/*
 * Builds one handler per connection event, each bound to the listener passed in. Every call
 * creates a new instance, so nothing is cached or reused between calls. Handlers built from the
 * same listener all report to that one object. A null listener is accepted and gives handlers that
 * drop their events, because every handler checks the listener before calling it.
 */
package com.ixveLor.service.events;

import com.ixveLor.service.api.ConnectionListener;

public class EventHandlerFactory {

    /**
     * Every handler except ConnectHandler reads only the first callback argument and turns it into
     * text with toString(). ConnectHandler reads no arguments at all, so extra values passed to
     * any handler are ignored.
     */
    public static ConnectErrorHandler createConnectErrorHandler(ConnectionListener connectionListener) {
        return new ConnectErrorHandler(connectionListener);
    }

    public static ConnectHandler createConnectHandler(ConnectionListener connectionListener) {
        return new ConnectHandler(connectionListener);
    }

    public static DisconnectHandler createDisconnectHandler(ConnectionListener connectionListener) {
        return new DisconnectHandler(connectionListener);
    }

    public static ErrorHandler createErrorHandler(ConnectionListener connectionListener) {
        return new ErrorHandler(connectionListener);
    }

    public static MessageHandler createMessageHandler(ConnectionListener connectionListener) {
        return new MessageHandler(connectionListener);
    }

    public static ReconnectAttemptHandler createReconnectAttemptHandler(ConnectionListener connectionListener) {
        return new ReconnectAttemptHandler(connectionListener);
    }

    public static ReconnectErrorHandler createReconnectErrorHandler(ConnectionListener connectionListener) {
        return new ReconnectErrorHandler(connectionListener);
    }

    public static ReconnectFailedHandler createReconnectFailedHandler(ConnectionListener connectionListener) {
        return new ReconnectFailedHandler(connectionListener);
    }

    public static ReconnectingHandler createReconnectingHandler(ConnectionListener connectionListener) {
        return new ReconnectingHandler(connectionListener);
    }

    public static ReconnectHandler createReconnectHandler(ConnectionListener connectionListener) {
        return new ReconnectHandler(connectionListener);
    }
    public static ConnectTimeoutHandler createConnectTimeoutHandler(ConnectionListener connectionListener){
        return new ConnectTimeoutHandler(connectionListener);
    }
}
