/*
 * Reports a disconnect through disConnect, using the first callback argument's text as the reason.
 * It skips the call when anything in the chain is null.
 */
package com.ixveLor.service.events;

import com.ixveLor.service.api.ConnectionListener;

public class DisconnectHandler extends AbstractConnectionHandler {

    public DisconnectHandler(ConnectionListener connectionListener) {
        super(connectionListener);
    }

    @Override
    public void handle(Object... objects) {
        if (objects != null && objects[0] != null && listener != null) {
            listener.disConnect(objects[0].toString());
        }
    }
}
