/*
 * Passes each reconnecting callback to the listener as the first argument's toString() text. When
 * the argument array, its first element or the listener is null, the event is dropped.
 */
package com.ixveLor.service.events;

import com.ixveLor.service.api.ConnectionListener;

/**
 * 用于监听reconnecting的handler
 */
public class ReconnectingHandler extends AbstractConnectionHandler {

    public ReconnectingHandler(ConnectionListener connectionListener) {
        super(connectionListener);
    }

    @Override
    public void handle(Object... objects) {
        if (objects != null && objects[0] != null && listener != null) {
            listener.reconnecting(objects[0].toString());
        }
    }
}
