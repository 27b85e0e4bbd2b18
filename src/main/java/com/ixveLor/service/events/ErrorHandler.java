/*
 * Forwards a general error to the listener as the first callback argument turned into text. A null
 * array, first argument or listener makes it a no-op.
 */
package com.ixveLor.service.events;

import com.ixveLor.service.api.ConnectionListener;

public class ErrorHandler extends AbstractConnectionHandler {

    public ErrorHandler(ConnectionListener connectionListener) {
        super(connectionListener);
    }

    @Override
    public void handle(Object... objects) {
        if (objects != null && objects[0] != null && listener != null) {
            listener.error(objects[0].toString());
        }
    }
}
