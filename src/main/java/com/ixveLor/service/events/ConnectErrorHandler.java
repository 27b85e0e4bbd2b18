/*
 * Passes a connect error to the listener as the text of the first callback argument. Nothing
 * happens when the argument array, that argument or the listener is null.
 */
package com.ixveLor.service.events;

import com.ixveLor.service.api.ConnectionListener;

public class ConnectErrorHandler extends AbstractConnectionHandler {

    public ConnectErrorHandler(ConnectionListener connectionListener) {
        super(connectionListener);
    }

    @Override
    public void handle(Object... objects) {
        if (objects != null && objects[0] != null && listener != null) {
            listener.connectError(objects[0].toString());
        }
    }
}
