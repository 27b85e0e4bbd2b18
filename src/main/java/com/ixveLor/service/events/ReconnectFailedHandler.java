/*
 * Reports that reconnecting has failed, passing the first callback argument's text to the
 * listener. It is skipped when the array, that argument or the listener is null.
 */
package com.ixveLor.service.events;

import com.ixveLor.service.api.ConnectionListener;

public class ReconnectFailedHandler extends AbstractConnectionHandler {

    public ReconnectFailedHandler(ConnectionListener connectionListener) {
        super(connectionListener);
    }

    @Override
    public void handle(Object... objects) {
        if (objects != null && objects[0] != null && listener != null) {
            listener.reconnectFailed(objects[0].toString());
        }
    }
}
