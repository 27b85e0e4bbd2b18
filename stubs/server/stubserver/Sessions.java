// Part of the server stand-in (stubs/server): a small working replacement of the app's server,
// which cannot be had; see StubServer.
package stubserver;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Issued session tokens: token -> accountUUID of the signed-in teacher. */
public class Sessions {
    private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();

    public String issue(String accountUUID) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, accountUUID);
        return token;
    }

    /** The accountUUID the token was issued for, or null when missing or unknown. */
    public String accountOf(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    public void drop(String token) {
        if (token != null) {
            tokens.remove(token);
        }
    }

    public void clear() {
        tokens.clear();
    }
}
