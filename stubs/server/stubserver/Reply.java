// Part of the server stand-in (stubs/server): a small working replacement of the app's server,
// which cannot be had; see StubServer.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Reply bodies: every reply carries "statusCode" (StatusCodeEnum's numbers) and "msg". */
public final class Reply {
    public static final int SUCCESS = 0;
    public static final int FAILED = 1;
    public static final int NOT_LOGIN = 2;

    private Reply() {
    }

    public static JsonObject of(int statusCode, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", statusCode);
        o.addProperty("msg", msg);
        return o;
    }

    public static JsonObject ok() {
        return of(SUCCESS, "");
    }

    /** A successful reply carrying one field, the response bean's data. */
    public static JsonObject ok(String key, JsonElement value) {
        JsonObject o = ok();
        o.add(key, value);
        return o;
    }

    public static JsonObject ok(String msg) {
        return of(SUCCESS, msg);
    }

    public static JsonObject failed(String msg) {
        return of(FAILED, msg);
    }

    public static JsonObject notLogin() {
        return of(NOT_LOGIN, "未登录");
    }
}
