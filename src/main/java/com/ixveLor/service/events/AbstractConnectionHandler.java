/*
 * Base for the connection event callbacks. It holds the listener that the handlers in this package
 * forward to; when the listener is null, they stay silent.
 */
package com.ixveLor.service.events;

import com.ixveLor.core.callback.ConnectionCallbacks;
import com.ixveLor.service.api.ConnectionListener;

abstract class AbstractConnectionHandler implements ConnectionCallbacks.Callback {
    protected ConnectionListener listener;

    public AbstractConnectionHandler(ConnectionListener connectionListener) {
        listener = connectionListener;
    }

}
