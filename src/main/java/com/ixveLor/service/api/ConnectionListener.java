package com.ixveLor.service.api;

/**
 * What the push connection reports, one method per event; the event handlers of
 * com.ixveLor.service.events pass each event's first argument as text.
 */
public interface ConnectionListener {

    void connect();

    void connectError(String error);

    void connectTimeout(String timeout);

    void disConnect(String reason);

    void error(String error);

    /** A message the server pushed, as JSON text. */
    void onMessage(String message);

    void reconnect(String attempts);

    void reconnectAttempt(String attempts);

    void reconnectError(String error);

    void reconnectFailed(String error);

    void reconnecting(String attempts);
}
