// Part of the server stand-in (stubs/server): a small working replacement of the app's server,
// which cannot be had; see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "me" tab: the signed-in account's score records ("scoreRecords"), profile, signing out,
 * pictures, messages ("msgSorts", "messages": per accountUUID, with msgSort, timestamp and read),
 * the library card ("cards": sn, password, holder accountId, lost) and its loss report, loans
 * ("borrows": accountId, bookId, dates, extensionNo), collected posts, the account's comments and
 * the replies to them (BookApi's "bookComments" and "bookReplies"), and the app's versions
 * ("appVersions") with their package files. Lists are newest first, paged by the timestamp of the
 * last item received (0 for the first page).
 */
public class MeApi {
    /** Renewals a loan may have, and the days each adds. */
    static final int MAX_EXTENSIONS = 2;
    static final int EXTENSION_DAYS = 14;
    static final int PAGE = 10;
    static final String FILES = "/app/system/file/";

    private final Store store;
    private final Sessions sessions;
    private final StubServer server;
    private final CircleApi circles;
    /** http://127.0.0.1:PORT, for the addresses of the uploaded pictures. */
    private final String base;
    /** accountUUID -> the password hash the app sent at its last sign-in (seeded plain passwords). */
    private final Map<String, String> passwordHashes = new HashMap<String, String>();
    /** Uploaded pictures by file name. */
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();

    MeApi(Store store, Sessions sessions, StubServer server, CircleApi circles, String base) {
        this.store = store;
        this.sessions = sessions;
        this.server = server;
        this.circles = circles;
        this.base = base;
    }

    private static long me(Request req) {
        return req.account.get("accountId").getAsLong();
    }

    private static String uuid(Request req) {
        return Store.str(req.account, "accountUUID");
    }

    private static String time(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(timestamp));
    }

    private static long ts(JsonObject o) {
        return o.get("timestamp").getAsLong();
    }

    /** The records older than the request's timestamp cursor, newest first, one page. */
    static List<JsonObject> page(Request req, List<JsonObject> all) {
        long before = req.longParam("timestamp", 0);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : all) {
            if (before <= 0 || ts(o) < before) {
                out.add(o);
            }
        }
        out = Store.mostFirst(out, "timestamp");
        int size = Math.max(1, req.intParam("rowSize", PAGE));
        return out.size() > size ? out.subList(0, size) : out;
    }

    // ---- account

    /** POST /app/act/login, after AccountApi answered: keeps the hash of a successful sign-in. */
    JsonObject login(Request req, JsonObject reply) {
        if (reply.get("statusCode").getAsInt() == Reply.SUCCESS) {
            String uuid = reply.getAsJsonObject("accountVo").get("accountUUID").getAsString();
            passwordHashes.put(uuid, req.text("password"));
        }
        return reply;
    }

    /** Whether the hash is the account's password, as the app hashes it. */
    private boolean passwordMatches(Request req, String hash) {
        String known = Store.str(req.account, "passwordHash");
        if (known == null) {
            known = passwordHashes.get(uuid(req));
        }
        return known != null && known.equalsIgnoreCase(hash);
    }

    /** POST /app/act/logout: the token stops working. */
    JsonObject logout(Request req) {
        sessions.drop(req.token);
        return Reply.ok("已退出登录");
    }

    /** GET /app/act/score (BasePageReq) -> scoreVoArr: remark, amount, time, timestamp. */
    JsonObject score(Request req) {
        JsonArray arr = new JsonArray();
        for (JsonObject s : page(req, store.where("scoreRecords", "accountId", me(req)))) {
            JsonObject vo = Store.pick(s, "remark", "amount", "timestamp");
            vo.addProperty("time", time(ts(s), "yyyy-MM-dd HH:mm"));
            arr.add(vo);
        }
        return Reply.ok("scoreVoArr", arr);
    }

    /** POST /app/act/parent (UpdateUserInfoReq: nickname, pictureUrl, sexType, birthday). */
    JsonObject updateUserInfo(Request req) {
        String name = req.text("nickname");
        if (name.isEmpty()) {
            return Reply.failed("请输入姓名");
        }
        req.account.addProperty("nickname", name);
        if (!req.text("pictureUrl").isEmpty()) {
            req.account.addProperty("headUrl", req.text("pictureUrl"));
        }
        req.account.addProperty("sexType", req.intParam("sexType", 0));
        if (!req.text("birthday").isEmpty()) {
            req.account.addProperty("birthday", req.text("birthday"));
        }
        JsonObject reply = Reply.ok("保存成功");
        reply.add("accountVo", AccountApi.accountVo(req.account));
        return reply;
    }

    /** POST /app/system/uploadPicture (files "pictureArr") -> pictureUrlArr, served under FILES. */
    JsonObject uploadPicture(Request req) {
        JsonArray urls = new JsonArray();
        for (Request.FilePart f : req.files("pictureArr")) {
            String name = "picture" + (files.size() + 1) + "_" + f.fileName;
            files.put(name, f.data);
            urls.add(base + FILES + name);
        }
        if (urls.size() == 0) {
            return Reply.failed("请选择图片");
        }
        return Reply.ok("pictureUrlArr", urls);
    }

    // ---- messages

    /** The account's messages; ones stored without category, time or read mark get the defaults. */
    private List<JsonObject> messages(Request req) {
        List<JsonObject> mine = store.where("messages", "accountUUID", uuid(req));
        for (JsonObject m : mine) {
            if (!m.has("msgSort")) {
                m.addProperty("msgSort", 1);
            }
            if (!m.has("timestamp")) {
                m.addProperty("timestamp", System.currentTimeMillis());
            }
            if (!m.has("read")) {
                m.addProperty("read", false);
            }
        }
        return mine;
    }

    private static int unread(List<JsonObject> messages, Integer sort) {
        int n = 0;
        for (JsonObject m : messages) {
            if (!m.get("read").getAsBoolean() && (sort == null || m.get("msgSort").getAsInt() == sort)) {
                n++;
            }
        }
        return n;
    }

    /** GET /app/system/msgSort -> msgSortVoArr: each category with its unread count and newest message. */
    JsonObject msgSort(Request req) {
        List<JsonObject> mine = messages(req);
        JsonArray arr = new JsonArray();
        for (JsonElement e : store.array("msgSorts")) {
            JsonObject sort = e.getAsJsonObject();
            int no = sort.get("msgSort").getAsInt();
            JsonObject vo = Store.pick(sort, "msgSort", "name");
            vo.addProperty("msgNo", unread(mine, no));
            JsonObject newest = null;
            for (JsonObject m : mine) {
                if (m.get("msgSort").getAsInt() == no && (newest == null || ts(m) > ts(newest))) {
                    newest = m;
                }
            }
            vo.addProperty("content", newest == null ? "暂无消息" : Store.str(newest, "title"));
            vo.addProperty("time", newest == null ? "" : time(ts(newest), "MM-dd HH:mm"));
            arr.add(vo);
        }
        return Reply.ok("msgSortVoArr", arr);
    }

    /** GET /app/system/newMsgNo -> msgNo: the account's unread messages. */
    JsonObject newMsgNo(Request req) {
        JsonObject reply = Reply.ok();
        reply.addProperty("msgNo", unread(messages(req), null));
        return reply;
    }

    /** GET /app/system/msg (MsgListReq: msgSort, timestamp) -> msgVoArr; the page sent is read. */
    JsonObject msg(Request req) {
        List<JsonObject> ofSort = new ArrayList<JsonObject>();
        for (JsonObject m : messages(req)) {
            if (m.get("msgSort").getAsInt() == req.intParam("msgSort", 0)) {
                ofSort.add(m);
            }
        }
        JsonArray arr = new JsonArray();
        for (JsonObject m : page(req, ofSort)) {
            m.addProperty("read", true);
            JsonObject vo = Store.pick(m, "id", "title", "content", "timestamp");
            vo.addProperty("time", time(ts(m), "yyyy-MM-dd HH:mm"));
            arr.add(vo);
        }
        return Reply.ok("msgVoArr", arr);
    }

    /** A message of the category to the signed-in account, pushed as StubServer stores it. */
    private void notify(Request req, int msgSort, String title, String content) {
        JsonObject m = server.storeMessageTo(uuid(req), title, content);
        m.addProperty("msgSort", msgSort);
        m.addProperty("timestamp", System.currentTimeMillis());
        m.addProperty("read", false);
    }

    // ---- library card

    /** The holder's card not reported lost: the student's given by id, else the account's own. */
    private JsonObject card(Request req) {
        long student = req.longParam("id", 0);
        List<JsonObject> held = student > 0 ? store.where("cards", "studentId", student)
                : store.where("cards", "accountId", me(req));
        for (JsonObject c : held) {
            if (!TeacherApi.flag(c, "lost")) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject cardReply(JsonObject card, String msg) {
        JsonObject reply = Reply.ok(msg);
        reply.add("shinyCard", Store.pick(card, "sn", "password"));
        return reply;
    }

    /** GET /app/un/card (id: a student, or none for the account) -> shinyCard: sn, password. */
    JsonObject getCard(Request req) {
        JsonObject c = card(req);
        return c == null ? Reply.failed("还没有绑定借书卡") : cardReply(c, "");
    }

    /** POST /app/un/card (AddCardReq: password read from the card's QR code): binds the card. */
    JsonObject addCard(Request req) {
        JsonObject c = store.find("cards", "password", req.text("password"));
        if (c == null || TeacherApi.flag(c, "lost")) {
            return Reply.failed("无效的借书卡");
        }
        if (c.has("accountId") || c.has("studentId")) {
            return Reply.failed("该借书卡已被绑定");
        }
        if (card(req) != null) {
            return Reply.failed("已经绑定了借书卡");
        }
        long student = req.longParam("id", 0);
        if (student > 0) {
            c.addProperty("studentId", student);
        } else {
            c.addProperty("accountId", me(req));
            req.account.addProperty("activated", true);
        }
        return cardReply(c, "绑定成功");
    }

    /** GET /app/act|std/cardsLost (CardLostAuthReq: password hash) -> cardsLostVo: id, name, cardNo. */
    JsonObject cardsLostAuth(Request req) {
        if (!passwordMatches(req, req.text("password"))) {
            return Reply.failed("密码错误");
        }
        JsonObject c = card(req);
        if (c == null) {
            return Reply.failed("还没有绑定借书卡");
        }
        JsonObject vo = new JsonObject();
        vo.add("id", c.get("id"));
        vo.addProperty("name", Store.str(req.account, "nickname"));
        vo.addProperty("cardNo", Store.str(c, "sn"));
        return Reply.ok("cardsLostVo", vo);
    }

    /** POST /app/act|std/cardsLost (CardLostReq: id, lostReasonType, reason): the card stops working. */
    JsonObject cardsLost(Request req) {
        JsonObject c = store.find("cards", "id", req.longParam("id", 0));
        if (c == null || !c.has("accountId") || c.get("accountId").getAsLong() != me(req)
                || TeacherApi.flag(c, "lost")) {
            return Reply.failed("借书卡不存在");
        }
        if (req.intParam("lostReasonType", -1) < 0) {
            return Reply.failed("请选择报失原因");
        }
        c.addProperty("lost", true);
        c.addProperty("lostReasonType", req.intParam("lostReasonType", 0));
        c.addProperty("reason", req.text("reason"));
        req.account.addProperty("activated", false);
        notify(req, 3, "借书卡已挂失", "卡号 " + Store.str(c, "sn") + " 已挂失，请重新绑定借书卡");
        return Reply.ok("挂失成功");
    }

    // ---- loans

    private JsonObject borrowVo(JsonObject b, boolean returned) {
        JsonObject book = store.find("books", "id", b.get("bookId").getAsLong());
        JsonObject vo = Store.pick(book, "id", "name", "coverUrl", "assess");
        vo.add("borrowId", b.get("id"));
        vo.add("borrowDate", b.get("borrowDate"));
        vo.add("date", b.get(returned ? "returnDate" : "dueDate"));
        vo.add("extensionNo", b.get("extensionNo"));
        vo.add("timestamp", b.get("timestamp"));
        return vo;
    }

    private JsonObject borrows(Request req, boolean returned) {
        long holder = req.longParam("id", 0) > 0 ? req.longParam("id", 0) : me(req);
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject b : store.where("borrows", "accountId", holder)) {
            if (b.get("returnDate").isJsonNull() != returned) {
                mine.add(b);
            }
        }
        JsonArray arr = new JsonArray();
        for (JsonObject b : page(req, mine)) {
            arr.add(borrowVo(b, returned));
        }
        return Reply.ok("borrowVoArr", arr);
    }

    /** GET /app/bk/borrow (BasePageReq: id of the holder) -> borrowVoArr: books on loan, due date as date. */
    JsonObject borrow(Request req) {
        return borrows(req, false);
    }

    /** GET /app/bk/borrowHistory (BasePageReq) -> borrowVoArr: returned books, return date as date. */
    JsonObject borrowHistory(Request req) {
        return borrows(req, true);
    }

    /** POST /app/bk/extension (ExtensionReq: id of the loan) -> extensionNo and the new due date. */
    JsonObject extension(Request req) {
        JsonObject b = store.find("borrows", "id", req.longParam("id", 0));
        if (b == null || b.get("accountId").getAsLong() != me(req) || !b.get("returnDate").isJsonNull()) {
            return Reply.failed("借阅记录不存在");
        }
        int no = b.get("extensionNo").getAsInt();
        if (no >= MAX_EXTENSIONS) {
            return Reply.failed("续借次数已用完");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar due = Calendar.getInstance();
        try {
            due.setTime(day.parse(b.get("dueDate").getAsString()));
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        due.add(Calendar.DAY_OF_MONTH, EXTENSION_DAYS);
        b.addProperty("dueDate", day.format(due.getTime()));
        b.addProperty("extensionNo", no + 1);
        JsonObject reply = Reply.ok("续借成功");
        reply.addProperty("extensionNo", no + 1);
        reply.addProperty("date", day.format(due.getTime()));
        return reply;
    }

    // ---- collected posts, my comments and the replies to them

    /** GET /app/cy/collect (BasePageReq) -> postsVoArr: the posts the account collected. */
    JsonObject collectedPosts(Request req) {
        List<JsonObject> posts = new ArrayList<JsonObject>();
        for (JsonObject c : store.where("collects", "accountId", me(req))) {
            JsonObject p = c.get("contentType").getAsInt() == CircleApi.POSTINGS
                    ? store.find("posts", "id", c.get("id").getAsLong()) : null;
            if (p != null) {
                posts.add(p);
            }
        }
        JsonArray arr = new JsonArray();
        for (JsonObject p : page(req, posts)) {
            JsonObject vo = circles.postsVo(p, me(req));
            vo.addProperty("isCollect", true);
            arr.add(vo);
        }
        return Reply.ok("postsVoArr", arr);
    }

    private static long authorId(JsonObject o) {
        return o.getAsJsonObject("accountVo").get("accountId").getAsLong();
    }

    /** A book comment as CommentShowVo, with the book as its target. */
    private JsonObject commentShowVo(JsonObject c) {
        JsonObject vo = Store.pick(c, "id", "content", "accountVo", "timestamp");
        vo.addProperty("contentType", BookApi.BOOK_COMMENT);
        vo.addProperty("time", time(ts(c), "yyyy-MM-dd HH:mm"));
        JsonObject book = store.find("books", "id", c.get("bookId").getAsLong());
        JsonObject target = Store.pick(book, "id", "name", "introduction");
        target.add("pictureUrl", book.get("coverUrl"));
        target.addProperty("contentType", BookApi.BOOK);
        target.addProperty("fileType", 1);
        vo.add("commentTargetVo", target);
        return vo;
    }

    /** GET /app/cm/myComment (BasePageReq) -> commentShowVoArr: the account's book comments. */
    JsonObject myComment(Request req) {
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonElement e : store.array("bookComments")) {
            if (authorId(e.getAsJsonObject()) == me(req)) {
                mine.add(e.getAsJsonObject());
            }
        }
        JsonArray arr = new JsonArray();
        for (JsonObject c : page(req, mine)) {
            arr.add(commentShowVo(c));
        }
        return Reply.ok("commentShowVoArr", arr);
    }

    /** Replies by others to the account's book comments. */
    private List<JsonObject> repliesToMe(Request req) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : store.array("bookReplies")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject c = store.find("bookComments", "id", r.get("commentId").getAsLong());
            if (c != null && authorId(c) == me(req) && authorId(r) != me(req)) {
                out.add(r);
            }
        }
        return out;
    }

    /** GET /app/cm/replyNoticeList (timestamp) -> replyNoticeVoArr; the page sent counts as seen. */
    JsonObject replyNoticeList(Request req) {
        JsonArray arr = new JsonArray();
        for (JsonObject r : page(req, repliesToMe(req))) {
            r.addProperty("noticed", true);
            JsonObject vo = Store.pick(r, "content", "accountVo", "timestamp");
            vo.add("replyId", r.get("id"));
            vo.addProperty("replyNoticeType", 0);
            vo.addProperty("time", time(ts(r), "yyyy-MM-dd HH:mm"));
            // the notice's comment carries the reply's content type: the app deletes the reply with it
            JsonObject comment = commentShowVo(store.find("bookComments", "id", r.get("commentId").getAsLong()));
            comment.addProperty("contentType", BookApi.BOOK_REPLY);
            vo.add("commentShowVo", comment);
            arr.add(vo);
        }
        return Reply.ok("replyNoticeVoArr", arr);
    }

    /** GET /app/cm/newReplyNo -> replyNo: replies to the account's comments not seen yet. */
    JsonObject newReplyNo(Request req) {
        int n = 0;
        for (JsonObject r : repliesToMe(req)) {
            if (!r.has("noticed")) {
                n++;
            }
        }
        JsonObject reply = Reply.ok();
        reply.addProperty("replyNo", n);
        return reply;
    }

    // ---- versions

    private JsonObject newestVersion() {
        JsonObject newest = null;
        for (JsonElement e : store.array("appVersions")) {
            JsonObject v = e.getAsJsonObject();
            if (newest == null || v.get("internalVersion").getAsInt() > newest.get("internalVersion").getAsInt()) {
                newest = v;
            }
        }
        return newest;
    }

    /** GET /app/system/version -> the newest version and where its package is. */
    JsonObject version(Request req) {
        JsonObject v = newestVersion();
        if (v == null) {
            return Reply.failed("没有版本信息");
        }
        JsonObject reply = Reply.ok();
        for (String f : new String[]{"externalVersion", "internalVersion", "lowestVersion", "updateReason"}) {
            reply.add(f, v.get(f));
        }
        reply.addProperty("downloadUrl", FILES + Store.str(v, "packageName"));
        return reply;
    }

    /** For tests: a newer version of the app is published. */
    void publishVersion(int internalVersion, String externalVersion, String updateReason) {
        JsonObject v = new JsonObject();
        v.addProperty("internalVersion", internalVersion);
        v.addProperty("externalVersion", externalVersion);
        v.addProperty("lowestVersion", 1);
        v.addProperty("updateReason", updateReason);
        v.addProperty("packageName", "starplan-teacher-" + externalVersion + ".apk");
        store.array("appVersions").add(v);
    }

    /** GET /app/system/file/NAME: an uploaded picture or a version's package, as bytes. */
    void serveFile(HttpExchange ex, Request req) throws IOException {
        String name = req.path.substring(FILES.length());
        byte[] body;
        synchronized (store) {
            body = files.get(name);
            JsonObject v = store.find("appVersions", "packageName", name);
            if (body == null && v != null) {
                body = ("StarPlan Teacher " + Store.str(v, "externalVersion")).getBytes("UTF-8");
            }
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
