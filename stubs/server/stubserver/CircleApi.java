// Part of the server stand-in (stubs/server): a small working replacement of the app's server,
// which cannot be had; see StubServer.
package stubserver;

import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ListTypeEnum;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The reading circle and the family home. A parent (seed "parents") signs in like a teacher and
 * has students (studentIds) and a default one (defaultStudentId): /app/act/me lists them, and
 * /app/std/defaultStudent switches. A post (seed "posts") belongs to a class and has an author
 * (a teacher's or parent's accountId); a parent sees the default student's class, a teacher the
 * classes taught. Post comments and replies live in "postComments" and "postReplies"; likes in
 * "likes" ({contentType, id, accountId}). Content types as the app's ContentTypeEnum numbers them:
 * 3 post, 4 post comment, 5 post reply. The /app/system paths other areas serve too return null
 * for other content types, so the server hands those on.
 */
public class CircleApi {
    static final int POSTINGS = 3;
    static final int POSTINGS_COMMENT = 4;
    static final int POSTINGS_REPLY = 5;

    private final Store store;
    private final TeacherApi teachers;
    private final ReadTrainApi train;

    CircleApi(Store store, TeacherApi teachers, ReadTrainApi train) {
        this.store = store;
        this.teachers = teachers;
        this.train = train;
    }

    private static long me(Request req) {
        return req.account.get("accountId").getAsLong();
    }

    private static boolean isParent(Request req) {
        return req.account.has("studentIds");
    }

    /** A teacher or parent as a post's, comment's or reply's author. */
    private JsonObject author(long accountId) {
        JsonObject a = store.find("teachers", "accountId", accountId);
        if (a == null) {
            a = store.find("parents", "accountId", accountId);
        }
        return a == null ? new JsonObject() : Store.pick(a, "accountId", "accountUUID", "nickname", "headUrl", "sexType");
    }

    private static String time(long timestamp) {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(timestamp));
    }

    private boolean liked(int contentType, long id, long accountId) {
        return find("likes", contentType, id, accountId) != null;
    }

    private JsonObject find(String array, int contentType, long id, long accountId) {
        for (JsonObject o : store.where(array, "id", id)) {
            if (o.get("contentType").getAsInt() == contentType && o.get("accountId").getAsLong() == accountId) {
                return o;
            }
        }
        return null;
    }

    private int likes(int contentType, long id) {
        int n = 0;
        for (JsonObject o : store.where("likes", "id", id)) {
            if (o.get("contentType").getAsInt() == contentType) {
                n++;
            }
        }
        return n;
    }

    private void put(JsonObject o, long accountId, long timestamp) {
        o.add("accountVo", author(accountId));
        o.addProperty("time", time(timestamp));
    }

    // ---- family accounts

    /** A student as StudentVo, with school and class names and whether it is the default one. */
    private JsonObject studentVo(JsonObject parent, long id) {
        JsonObject s = store.find("students", "id", id);
        if (s == null) {
            return null;
        }
        JsonObject vo = Store.pick(s, "id", "name", "headUrl", "starName", "starFileUrl");
        JsonObject cls = store.find("classes", "id", s.get("classId").getAsLong());
        if (cls != null) {
            vo.addProperty("classesName", Store.str(cls, "name"));
            JsonObject school = store.find("schools", "id", cls.get("schoolId").getAsLong());
            vo.addProperty("schoolName", school == null ? "" : Store.str(school, "name"));
        }
        vo.addProperty("defaultMark", id == parent.get("defaultStudentId").getAsLong() ? 1 : 0);
        return vo;
    }

    private boolean hasStudent(JsonObject parent, long id) {
        return TeacherApi.ids(parent, "studentIds").contains(id);
    }

    /** GET /app/act/me for a parent: the account's reply plus its students as studentVoArr. */
    JsonObject me(Request req, JsonObject reply) {
        if (isParent(req)) {
            JsonArray arr = new JsonArray();
            for (JsonElement e : req.account.getAsJsonArray("studentIds")) {
                JsonObject vo = studentVo(req.account, e.getAsLong());
                if (vo != null) {
                    arr.add(vo);
                }
            }
            reply.add("studentVoArr", arr);
        }
        return reply;
    }

    /** POST /app/std/defaultStudent (id): a parent's default student becomes that one. */
    JsonObject defaultStudent(Request req) {
        long id = req.longParam("id", 0);
        if (!isParent(req) || !hasStudent(req.account, id)) {
            return Reply.failed("没有这个孩子");
        }
        req.account.addProperty("defaultStudentId", id);
        return Reply.ok("切换成功");
    }

    /**
     * GET /app/un/homePage (id of the student, else the default one) for a parent: that student's
     * home cards (seed "familyCards", in seed order, with their numbers computed: see card). A
     * teacher's request is handed on (null).
     */
    JsonObject homePage(Request req) {
        if (!isParent(req)) {
            return null;
        }
        long id = req.longParam("id", req.account.get("defaultStudentId").getAsLong());
        if (!hasStudent(req.account, id)) {
            return Reply.failed("没有这个孩子");
        }
        JsonArray cards = new JsonArray();
        for (JsonObject c : store.where("familyCards", "studentId", id)) {
            cards.add(card(req, c, id));
        }
        return Reply.ok("homeVoArr", cards);
    }

    /**
     * A home card with its first entry's numbers computed for the student: the current read plan's
     * completion (%), the reading training's days (trainReaders), participants and the student's
     * record, and the projects, their activities and the running tasks the account has not handed in.
     */
    private JsonObject card(Request req, JsonObject c, long studentId) {
        JsonObject card = Store.without(c, "studentId");
        JsonObject vo = card.getAsJsonArray("listVoArr").get(0).getAsJsonObject();
        int type = c.get("listType").getAsInt();
        if (type == ListTypeEnum.PLAN_LIST.getNo()) {
            JsonObject plan = teachers.currentPlan(studentId);
            vo.addProperty("num", plan == null ? 0 : (int) teachers.wordCount(plan).get("completionRatio").getAsDouble());
        } else if (type == ListTypeEnum.READING_ACTIVITY_LIST.getNo()) {
            JsonObject reader = store.find("trainReaders", "studentId", studentId);
            JsonObject record = store.find("trainRecords", "studentId", studentId);
            vo.addProperty("insistDays", reader == null ? 0 : reader.get("insistDays").getAsInt());
            vo.addProperty("activityNo", store.array("trainRecords").size());
            if (record != null) {
                vo.addProperty("activityRecordId", record.get("id").getAsLong());
            }
        } else if (type == ListTypeEnum.PROJECT_LIST.getNo()) {
            vo.addProperty("num", store.array("projects").size());
            vo.addProperty("activityNo", store.array("projectActivities").size());
            vo.addProperty("todoTaskNo", train.todoTaskNo(req));
        }
        return card;
    }

    // ---- posts

    /** The classes whose posts the account sees: the default student's, or the ones taught. */
    private List<Long> myClasses(Request req) {
        List<Long> ids = new ArrayList<Long>();
        if (isParent(req)) {
            JsonObject s = store.find("students", "id", req.account.get("defaultStudentId").getAsLong());
            if (s != null) {
                ids.add(s.get("classId").getAsLong());
            }
        } else {
            for (JsonElement e : store.array("classes")) {
                if (teachers.teaches(req, e.getAsJsonObject())) {
                    ids.add(e.getAsJsonObject().get("id").getAsLong());
                }
            }
        }
        return ids;
    }

    JsonObject postsVo(JsonObject p, long me) {
        long id = p.get("id").getAsLong();
        JsonObject vo = Store.pick(p, "id", "title", "content", "timestamp", "postsPicVoArr");
        put(vo, p.get("authorId").getAsLong(), p.get("timestamp").getAsLong());
        vo.addProperty("likeStatus", liked(POSTINGS, id, me) ? 1 : 2);
        vo.addProperty("likeNo", likes(POSTINGS, id));
        vo.addProperty("commentNo", store.where("postComments", "postId", id).size());
        vo.addProperty("hasInformat", find("reports", POSTINGS, id, me) != null);
        JsonArray labels = new JsonArray();
        if (p.has("labelIds")) {
            for (JsonElement l : p.getAsJsonArray("labelIds")) {
                JsonObject label = store.find("postLabels", "id", l.getAsLong());
                if (label != null) {
                    labels.add(Store.pick(label, "id", "name"));
                }
            }
        }
        vo.add("labelVoArr", labels);
        return vo;
    }

    /**
     * GET /app/cy/classPostsList (BasePageReq: timestamp 0 for the first page, else the last post
     * received; rowSize): the posts of the account's classes, newest first.
     */
    JsonObject classPostsList(Request req) {
        List<Long> classes = myClasses(req);
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonElement e : store.array("posts")) {
            JsonObject p = e.getAsJsonObject();
            if (classes.contains(p.get("classId").getAsLong())) {
                all.add(p);
            }
        }
        JsonArray page = new JsonArray();
        for (JsonObject p : MeApi.page(req, all)) {
            page.add(postsVo(p, me(req)));
        }
        return Reply.ok("postsVoArr", page);
    }

    /** GET /app/cy/postings (id) -> postsVo. */
    JsonObject getPostings(Request req) {
        JsonObject p = store.find("posts", "id", req.longParam("id", 0));
        if (p == null) {
            return Reply.failed("帖子不存在");
        }
        return Reply.ok("postsVo", postsVo(p, me(req)));
    }

    /**
     * POST /app/cy/postings (PostingReq: content, labelIdArr, labelNameArr): a new post in the
     * account's class; each new label ({name, type}) is stored as a label of its kind.
     */
    JsonObject postings(Request req) {
        String content = req.text("content");
        List<Long> classes = myClasses(req);
        if (content.isEmpty()) {
            return Reply.failed("请输入内容");
        }
        if (classes.isEmpty()) {
            return Reply.failed("没有可发帖的班级");
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", store.nextId("posts", "id"));
        p.addProperty("classId", classes.get(0));
        p.addProperty("authorId", me(req));
        p.addProperty("content", content);
        p.addProperty("timestamp", System.currentTimeMillis());
        JsonArray labels = new JsonArray();
        for (String l : req.paramList("labelIdArr")) {
            labels.add(Long.parseLong(l.replace("[", "").replace("]", "").trim()));
        }
        if (!req.text("labelNameArr").isEmpty()) {
            for (JsonElement e : JsonParser.parseString(req.text("labelNameArr")).getAsJsonArray()) {
                JsonObject label = Store.pick(e.getAsJsonObject(), "type", "name");
                label.addProperty("id", store.nextId("postLabels", "id"));
                store.array("postLabels").add(label);
                labels.add(label.get("id"));
            }
        }
        p.add("labelIds", labels);
        store.array("posts").add(p);
        JsonObject reply = Reply.ok("发布成功");
        reply.add("postsVo", postsVo(p, me(req)));
        return reply;
    }

    /** GET /app/cy/labelList (LabelListReq: type, PostLabelTypeEnum) -> labelVoArr of that kind. */
    JsonObject labelList(Request req) {
        JsonArray arr = new JsonArray();
        for (JsonObject l : store.where("postLabels", "type", req.intParam("type", 0))) {
            arr.add(Store.pick(l, "id", "name", "fileUrl"));
        }
        return Reply.ok("labelVoArr", arr);
    }

    // ---- likes, comments and replies of posts

    /** The array holding content of the type (3 posts, 4 post comments, 5 post replies), else null. */
    static String arrayOf(int contentType) {
        return contentType == POSTINGS ? "posts" : contentType == POSTINGS_COMMENT ? "postComments" : contentType == POSTINGS_REPLY ? "postReplies" : null;
    }

    private boolean exists(int contentType, long id) {
        return store.find(arrayOf(contentType), "id", id) != null;
    }

    /**
     * POST /app/system/like (BookLikeReq: id, contentType 3 or 4, likeType 1 like / 2 cancel): a
     * post or comment that is not there fails; otherwise null, and the books' like does the rest.
     */
    JsonObject like(Request req) {
        int type = req.intParam("contentType", -1);
        if ((type == POSTINGS || type == POSTINGS_COMMENT) && !exists(type, req.longParam("id", 0))) {
            return Reply.failed("内容不存在");
        }
        return null;
    }

    private JsonObject replyVo(JsonObject r) {
        JsonObject vo = Store.pick(r, "id", "content", "timestamp");
        put(vo, r.get("authorId").getAsLong(), r.get("timestamp").getAsLong());
        return vo;
    }

    private JsonArray replies(long commentId) {
        JsonArray arr = new JsonArray();
        for (JsonObject r : Store.mostFirst(store.where("postReplies", "commentId", commentId), "timestamp")) {
            arr.add(replyVo(r));
        }
        return arr;
    }

    /** GET /app/system/commentList (CommentListReq: id of the post, contentType 4, page). */
    JsonObject commentList(Request req) {
        if (req.intParam("contentType", -1) != POSTINGS_COMMENT) {
            return null;
        }
        long me = me(req);
        JsonArray arr = new JsonArray();
        List<JsonObject> all = Store.mostFirst(store.where("postComments", "postId", req.longParam("id", 0)), "timestamp");
        for (JsonObject c : BookApi.page(req, all)) {
            long id = c.get("id").getAsLong();
            JsonObject vo = Store.pick(c, "id", "content", "timestamp");
            put(vo, c.get("authorId").getAsLong(), c.get("timestamp").getAsLong());
            vo.addProperty("commentType", POSTINGS_COMMENT);
            vo.addProperty("likeStatus", liked(POSTINGS_COMMENT, id, me) ? 1 : 2);
            vo.addProperty("likeNo", likes(POSTINGS_COMMENT, id));
            JsonArray replies = replies(id);
            vo.addProperty("replyNo", replies.size());
            vo.add("replyVoArr", replies);
            arr.add(vo);
        }
        return Reply.ok("commentVoArr", arr);
    }

    /** POST /app/system/comment (CommentReq: id of the post, contentType 4, content). */
    JsonObject comment(Request req) {
        if (req.intParam("contentType", -1) != POSTINGS_COMMENT) {
            return null;
        }
        long postId = req.longParam("id", 0);
        if (!exists(POSTINGS, postId)) {
            return Reply.failed("帖子不存在");
        }
        String content = req.text("content");
        if (content.isEmpty()) {
            return Reply.failed("请输入评论");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", store.nextId("postComments", "id"));
        c.addProperty("postId", postId);
        c.addProperty("authorId", me(req));
        c.addProperty("content", content);
        c.addProperty("timestamp", System.currentTimeMillis());
        store.array("postComments").add(c);
        return Reply.ok("评论成功");
    }

    /** POST /app/system/commentReply (ReplyReq: id of the post comment, contentType 5, content) -> replyVo. */
    JsonObject commentReply(Request req) {
        if (req.intParam("contentType", -1) != POSTINGS_REPLY) {
            return null;
        }
        long commentId = req.longParam("id", 0);
        if (!exists(POSTINGS_COMMENT, commentId)) {
            return Reply.failed("评论不存在");
        }
        String content = req.text("content");
        if (content.isEmpty()) {
            return Reply.failed("请输入回复内容");
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", store.nextId("postReplies", "id"));
        r.addProperty("commentId", commentId);
        r.addProperty("authorId", me(req));
        r.addProperty("content", content);
        r.addProperty("timestamp", System.currentTimeMillis());
        store.array("postReplies").add(r);
        JsonObject reply = Reply.ok("回复成功");
        reply.add("replyVo", replyVo(r));
        return reply;
    }

    /** GET /app/system/replyList (ReplyListReq: id of the post comment, contentType 4) -> replyVoArr. */
    JsonObject replyList(Request req) {
        if (req.intParam("contentType", -1) != POSTINGS_COMMENT) {
            return null;
        }
        return Reply.ok("replyVoArr", replies(req.longParam("id", 0)));
    }

    /** POST /app/system/delContent (CommentReq: id, contentType 3, 4 or 5): one's own post, comment or reply. */
    JsonObject delContent(Request req) {
        int type = req.intParam("contentType", -1);
        String array = arrayOf(type);
        if (array == null) {
            return null;
        }
        JsonObject o = store.find(array, "id", req.longParam("id", 0));
        if (o == null) {
            return Reply.failed("内容不存在");
        }
        if (o.get("authorId").getAsLong() != me(req)) {
            return Reply.failed("只能删除自己发布的内容");
        }
        store.array(array).remove(o);
        return Reply.ok("删除成功");
    }
}
