// Part of the server stand-in (stubs/server): a small working replacement of the app's server,
// which cannot be had; see StubServer.
package stubserver;

import com.google.gson.JsonObject;

/** One endpoint of the server stand-in: computes the JSON reply from the request and the store. */
public interface Handler {
    JsonObject handle(Request req);
}
