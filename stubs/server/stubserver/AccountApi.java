// Part of the server stand-in (stubs/server): a small working replacement of the app's server,
// which cannot be had; see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * /app/act/*: login, SMS codes, register, reset password, and the signed-in teacher's own data.
 * A seeded teacher has a plain "password", checked against the request's realPassword. An account
 * registered or reset through the API keeps the hash the app sent ("passwordHash"), checked against
 * the request's password.
 */
public class AccountApi {
    /** Fields of a teacher record that never leave the server. */
    private static final String[] PRIVATE_FIELDS = {"password", "passwordHash", "schoolIds"};

    private final Store store;
    private final Sessions sessions;
    private final SecureRandom random = new SecureRandom();
    /** account -> the SMS code last sent to it and not used yet. */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();

    AccountApi(Store store, Sessions sessions) {
        this.store = store;
        this.sessions = sessions;
    }

    String lastSmsCode(String account) {
        return smsCodes.get(account);
    }

    private JsonObject teacher(String account) {
        if (account.isEmpty()) {
            return null;
        }
        JsonObject t = store.find("teachers", "account", account);
        // a parent (CircleApi) signs in the same way
        return t != null ? t : store.find("parents", "account", account);
    }

    /** POST /app/act/login (LoginReq) -> LoginResponseVo: token and accountVo. */
    JsonObject login(Request req) {
        JsonObject t = teacher(req.text("account"));
        if (t == null) {
            return Reply.failed("账号不存在");
        }
        boolean right;
        String hash = Store.str(t, "passwordHash");
        if (hash != null) {
            right = hash.equalsIgnoreCase(req.text("password"));
        } else {
            right = req.text("realPassword").equals(Store.str(t, "password"));
        }
        if (!right) {
            return Reply.failed("账号或密码错误");
        }
        JsonObject reply = Reply.ok("登录成功");
        reply.addProperty("token", sessions.issue(Store.str(t, "accountUUID")));
        reply.add("accountVo", accountVo(t));
        return reply;
    }

    /** GET /app/act/me -> MeResponseVo: accountVo, teacherSchoolVoArr, postsListTypes. */
    JsonObject me(Request req) {
        JsonObject reply = Reply.ok();
        reply.add("accountVo", accountVo(req.account));
        JsonArray schools = new JsonArray();
        JsonElement ids = req.account.get("schoolIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject s = store.find("schools", "id", id.getAsString());
                if (s != null) {
                    schools.add(s.deepCopy());
                }
            }
        }
        reply.add("teacherSchoolVoArr", schools);
        JsonElement types = store.root().get("postsListTypes");
        reply.add("postsListTypes", types == null ? new JsonArray() : types.deepCopy());
        return reply;
    }

    /** POST /app/act/registerSms (RegisterSmsCodeReq): only for a number not yet registered. */
    JsonObject registerSms(Request req) {
        String account = req.text("account");
        if (!isPhone(account)) {
            return Reply.failed("请输入正确的手机号");
        }
        if (teacher(account) != null) {
            return Reply.failed("该手机号已注册");
        }
        return sendCode(account);
    }

    /** POST /app/act/resetPasswordSms (RegisterSmsCodeReq): only for a registered number. */
    JsonObject resetPasswordSms(Request req) {
        String account = req.text("account");
        if (teacher(account) == null) {
            return Reply.failed("该手机号未注册");
        }
        return sendCode(account);
    }

    private JsonObject sendCode(String account) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(account, code);
        System.out.println("stub server: SMS code for " + account + ": " + code);
        return Reply.ok("验证码已发送");
    }

    /** POST /app/act/register (RegisterReq): creates the teacher with the hashed password. */
    JsonObject register(Request req) {
        String account = req.text("account");
        if (teacher(account) != null) {
            return Reply.failed("该手机号已注册");
        }
        JsonObject wrong = checkCodeAndPassword(req, account);
        if (wrong != null) {
            return wrong;
        }
        JsonObject t = new JsonObject();
        t.addProperty("accountId", store.nextId("teachers", "accountId"));
        t.addProperty("accountUUID", store.nextId("teachers", "accountUUID"));
        t.addProperty("account", account);
        t.addProperty("passwordHash", req.text("password"));
        t.addProperty("nickname", "老师" + account.substring(account.length() - 4));
        t.addProperty("headUrl", "");
        t.addProperty("sexType", 0);
        t.addProperty("score", 0);
        t.addProperty("levelMsg", "");
        // a new teacher joins the first school: the "me" tab shows a teacher's school
        JsonArray schools = new JsonArray();
        schools.add(store.array("schools").get(0).getAsJsonObject().get("id"));
        t.add("schoolIds", schools);
        store.array("teachers").add(t);
        smsCodes.remove(account);
        return Reply.ok("注册成功");
    }

    /** POST /app/act/resetPassword (RegisterReq): replaces the password with the sent hash. */
    JsonObject resetPassword(Request req) {
        String account = req.text("account");
        JsonObject t = teacher(account);
        if (t == null) {
            return Reply.failed("该手机号未注册");
        }
        JsonObject wrong = checkCodeAndPassword(req, account);
        if (wrong != null) {
            return wrong;
        }
        t.remove("password");
        t.addProperty("passwordHash", req.text("password"));
        smsCodes.remove(account);
        return Reply.ok("密码已重置");
    }

    private JsonObject checkCodeAndPassword(Request req, String account) {
        String code = smsCodes.get(account);
        if (code == null) {
            return Reply.failed("请先获取验证码");
        }
        if (!code.equals(req.text("checkCode"))) {
            return Reply.failed("验证码错误");
        }
        if (req.text("password").isEmpty()) {
            return Reply.failed("请输入密码");
        }
        return null;
    }

    /** The teacher record as the app's AccountVo: every field but the private ones. */
    static JsonObject accountVo(JsonObject teacher) {
        return Store.without(teacher, PRIVATE_FIELDS);
    }

    private static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }
}
