/*
 * Hands an incoming message to onMessage as the text of the first callback argument. Nothing is
 * delivered when that argument or the listener is null.
 */
package com.ixveLor.service.events;

import com.ixveLor.service.api.ConnectionListener;

public class MessageHandler extends AbstractConnectionHandler{
    public MessageHandler(ConnectionListener connectionListener) {
        super(connectionListener);
    }
    @Override
    public void handle(Object... objects) {
        if (objects != null && objects[0] != null && listener!=null ) {
            listener.onMessage(objects[0].toString());
        }
    }
}
