// Part of the server stand-in (stubs/server): a small working replacement of the app's server,
// which cannot be had; see StubServer.
package stubserver;

import com.corundumstudio.socketio.AuthorizationListener;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.HandshakeData;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import io.netty.channel.ChannelFuture;

import java.net.InetSocketAddress;

/**
 * The stand-in's push side, for the app's AppService: a Socket.IO server (netty-socketio, which
 * speaks the protocol of the app's Socket.IO 1.x client) on its own free loopback port. A client
 * connects with its session token as the query parameter "token"; an unknown token is refused.
 * A message is sent as the event "message", JSON text, to the connections of the teacher it is for.
 */
class PushServer {
    private final SocketIOServer io;
    private final Sessions sessions;
    private final int port;

    PushServer(final Sessions sessions) {
        this.sessions = sessions;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(0);
        config.setBossThreads(1);
        config.setWorkerThreads(1);
        config.setAuthorizationListener(new AuthorizationListener() {
            @Override
            public boolean isAuthorized(HandshakeData data) {
                return accountOf(data) != null;
            }
        });
        io = new SocketIOServer(config);
        ChannelFuture bound = (ChannelFuture) io.startAsync().syncUninterruptibly();
        port = ((InetSocketAddress) bound.channel().localAddress()).getPort();
    }

    private String accountOf(HandshakeData data) {
        return sessions.accountOf(data.getSingleUrlParam("token"));
    }

    int port() {
        return port;
    }

    /** The teacher's connections whose token is still signed in. */
    int connections(String accountUUID) {
        int n = 0;
        for (SocketIOClient c : io.getAllClients()) {
            if (accountUUID.equals(accountOf(c.getHandshakeData()))) {
                n++;
            }
        }
        return n;
    }

    void send(String accountUUID, String json) {
        for (SocketIOClient c : io.getAllClients()) {
            if (accountUUID.equals(accountOf(c.getHandshakeData()))) {
                c.sendEvent("message", json);
            }
        }
    }

    void stop() {
        io.stop();
    }
}
