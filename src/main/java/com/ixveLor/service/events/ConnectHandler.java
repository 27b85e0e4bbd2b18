/*
 * Tells the listener a connection was made. It ignores every callback argument and does nothing
 * when the listener is null.
 */
package com.ixveLor.service.events;

import com.ixveLor.service.api.ConnectionListener;

public class ConnectHandler extends AbstractConnectionHandler {

    public ConnectHandler(ConnectionListener connectionListener) {
        super(connectionListener);
    }

    @Override
    public void handle(Object... objects) {
        if (listener != null) {
            listener.connect();
        }
    }
}
