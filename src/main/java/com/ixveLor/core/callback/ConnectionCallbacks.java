package com.ixveLor.core.callback;

/**
 * The callbacks of the push connection: one Callback is registered for each of its events.
 */
public interface ConnectionCallbacks {

    /** Called with the event's arguments, as the connection passes them. */
    interface Callback {
        void handle(Object... objects);
    }
}
