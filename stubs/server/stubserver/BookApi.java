package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Books: book detail, comments and replies on books, likes, collecting, reports, the reading
 * test papers (/app/rat/*), book searches and adding books to the reading list. Content types as
 * the app's ContentTypeEnum numbers them (0 book, 1 book comment, 2 book reply); a like, collect or
 * report record holds contentType, id and the accountId of the teacher who made it.
 */
public class BookApi {
    static final int BOOK = 0;
    static final int BOOK_COMMENT = 1;
    static final int BOOK_REPLY = 2;
    /** StatusCodeEnum.READING_BOOK_NOT_EXCEED_THREE, and the number of books one may be reading. */
    static final int READING_LIMIT_CODE = 3;
    static final int READING_LIMIT = 3;

    private final Store store;

    BookApi(Store store) {
        this.store = store;
    }

    static long me(Request req) {
        return req.account.get("accountId").getAsLong();
    }

    private JsonObject book(long id) {
        return store.find("books", "id", id);
    }

    private boolean has(String array, int contentType, long id, long accountId) {
        for (JsonObject o : store.where(array, "id", id)) {
            if (o.get("contentType").getAsInt() == contentType && o.get("accountId").getAsLong() == accountId) {
                return true;
            }
        }
        return false;
    }

    private int count(String array, int contentType, long id) {
        int n = 0;
        for (JsonObject o : store.where(array, "id", id)) {
            if (o.get("contentType").getAsInt() == contentType) {
                n++;
            }
        }
        return n;
    }

    private void remove(String array, int contentType, long id, long accountId) {
        JsonArray a = store.array(array);
        for (int i = a.size() - 1; i >= 0; i--) {
            JsonObject o = a.get(i).getAsJsonObject();
            if (o.get("id").getAsLong() == id && o.get("contentType").getAsInt() == contentType
                    && o.get("accountId").getAsLong() == accountId) {
                a.remove(i);
            }
        }
    }

    private void mark(String array, int contentType, long id, long accountId) {
        JsonObject o = new JsonObject();
        o.addProperty("contentType", contentType);
        o.addProperty("id", id);
        o.addProperty("accountId", accountId);
        store.array(array).add(o);
    }

    /** The signed-in teacher as a comment's or reply's author. */
    private static JsonObject author(Request req) {
        return Store.pick(req.account, "accountId", "accountUUID", "nickname", "headUrl", "sexType");
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<JsonObject>(list);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("timestamp").getAsLong(), a.get("timestamp").getAsLong());
            }
        });
        return out;
    }

    /** One page (BasePageReq pageNo from 0, rowSize) of the list. */
    static <T> List<T> page(Request req, List<T> all) {
        int size = Math.max(1, req.intParam("rowSize", 10));
        int from = Math.max(0, req.intParam("pageNo", 0)) * size;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    private List<String> labelNames(JsonObject book) {
        List<String> names = new ArrayList<String>();
        for (JsonElement id : book.getAsJsonArray("labelIds")) {
            JsonObject label = store.find("bookLabels", "id", id.getAsLong());
            if (label != null) {
                names.add(Store.str(label, "name"));
            }
        }
        return names;
    }

    /** A comment as CommentVo, with its counts, replies (newest first) and the teacher's marks. */
    private JsonObject commentVo(JsonObject c, long me) {
        long id = c.get("id").getAsLong();
        JsonObject vo = Store.without(c, "bookId");
        List<JsonObject> replies = newestFirst(store.where("bookReplies", "commentId", id));
        JsonArray replyArr = new JsonArray();
        for (JsonObject r : replies) {
            replyArr.add(Store.without(r, "commentId"));
        }
        vo.add("replyVoArr", replyArr);
        vo.addProperty("replyNo", replies.size());
        vo.addProperty("likeNo", count("likes", BOOK_COMMENT, id));
        vo.addProperty("likeStatus", has("likes", BOOK_COMMENT, id, me) ? 1 : 2);
        vo.addProperty("hasInformat", has("reports", BOOK_COMMENT, id, me));
        return vo;
    }

    /** A book as BookVo for the teacher: labels, collect and reading state, comment count. */
    private JsonObject bookVo(JsonObject b, long me) {
        long id = b.get("id").getAsLong();
        JsonObject vo = Store.without(b, "isbn", "labelIds", "createTime");
        JsonArray labels = new JsonArray();
        for (JsonElement l : b.getAsJsonArray("labelIds")) {
            JsonObject label = store.find("bookLabels", "id", l.getAsLong());
            if (label != null) {
                labels.add(Store.pick(label, "id", "name"));
            }
        }
        vo.add("bookLabelVoArr", labels);
        vo.addProperty("isCollect", has("collects", BOOK, id, me));
        vo.addProperty("hasAddBook", readingRecord(me, id) != null);
        vo.addProperty("commentNo", store.where("bookComments", "bookId", id).size());
        return vo;
    }

    /** GET /app/bk/book (id) -> BookResponseVo: bookVo and its newest comment as commentVo. */
    JsonObject book(Request req) {
        JsonObject b = book(req.longParam("id", 0));
        if (b == null) {
            return Reply.failed("图书不存在");
        }
        long me = me(req);
        JsonObject reply = Reply.ok();
        reply.add("bookVo", bookVo(b, me));
        List<JsonObject> comments = newestFirst(store.where("bookComments", "bookId", b.get("id").getAsLong()));
        if (!comments.isEmpty()) {
            reply.add("commentVo", commentVo(comments.get(0), me));
        }
        return reply;
    }

    /** POST /app/system/collect (CollectReq: id, collectType 1 collect / 2 cancel, contentType). */
    JsonObject collect(Request req) {
        long id = req.longParam("id", 0);
        int type = req.intParam("contentType", BOOK);
        if (type == BOOK && book(id) == null) {
            return Reply.failed("图书不存在");
        }
        int collectType = req.intParam("collectType", 0);
        long me = me(req);
        if (collectType == 1) {
            if (!has("collects", type, id, me)) {
                mark("collects", type, id, me);
            }
            return Reply.ok("收藏成功");
        } else if (collectType == 2) {
            remove("collects", type, id, me);
            return Reply.ok("已取消");
        }
        return Reply.failed("参数错误");
    }

    /** POST /app/system/like (BookLikeReq: id, contentType, likeType 1 like / 2 cancel). */
    JsonObject like(Request req) {
        long id = req.longParam("id", 0);
        int type = req.intParam("contentType", BOOK_COMMENT);
        if (type == BOOK_COMMENT && store.find("bookComments", "id", id) == null) {
            return Reply.failed("评论不存在");
        }
        long me = me(req);
        int likeType = req.intParam("likeType", 0);
        if (likeType == 1) {
            if (!has("likes", type, id, me)) {
                mark("likes", type, id, me);
            }
        } else if (likeType == 2) {
            remove("likes", type, id, me);
        } else {
            return Reply.failed("参数错误");
        }
        return Reply.ok();
    }

    /** GET /app/system/commentList (CommentListReq: id of the book, contentType 1, page). */
    JsonObject commentList(Request req) {
        long id = req.longParam("id", 0);
        long me = me(req);
        JsonArray arr = new JsonArray();
        if (req.intParam("contentType", BOOK_COMMENT) == BOOK_COMMENT) {
            for (JsonObject c : page(req, newestFirst(store.where("bookComments", "bookId", id)))) {
                arr.add(commentVo(c, me));
            }
        }
        JsonObject reply = Reply.ok();
        reply.add("commentVoArr", arr);
        return reply;
    }

    /** POST /app/system/comment (CommentReq: id of the book, contentType 1, content, markNo). */
    JsonObject comment(Request req) {
        long bookId = req.longParam("id", 0);
        if (req.intParam("contentType", -1) != BOOK_COMMENT || book(bookId) == null) {
            return Reply.failed("图书不存在");
        }
        String content = req.text("content");
        if (content.isEmpty()) {
            return Reply.failed("请输入评论");
        }
        JsonObject c = new JsonObject();
        long id = store.nextId("bookComments", "id");
        c.addProperty("id", id);
        c.addProperty("bookId", bookId);
        c.addProperty("commentType", BOOK_COMMENT);
        c.addProperty("content", content);
        c.addProperty("markNo", Math.max(0, Math.min(10, req.intParam("markNo", 0))));
        c.addProperty("timestamp", System.currentTimeMillis());
        c.addProperty("userRemark", "");
        c.add("accountVo", author(req));
        store.array("bookComments").add(c);
        JsonObject reply = Reply.ok("发表成功");
        reply.add("commentVo", commentVo(c, me(req)));
        return reply;
    }

    /** POST /app/system/commentReply (ReplyReq: id of the comment, contentType 2, content) -> replyVo. */
    JsonObject commentReply(Request req) {
        long commentId = req.longParam("id", 0);
        if (store.find("bookComments", "id", commentId) == null) {
            return Reply.failed("评论不存在");
        }
        String content = req.text("content");
        if (content.isEmpty()) {
            return Reply.failed("请输入评论");
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", store.nextId("bookReplies", "id"));
        r.addProperty("commentId", commentId);
        r.addProperty("content", content);
        r.addProperty("timestamp", System.currentTimeMillis());
        r.add("accountVo", author(req));
        store.array("bookReplies").add(r);
        JsonObject reply = Reply.ok("回复成功");
        reply.add("replyVo", Store.without(r, "commentId"));
        return reply;
    }

    private static long authorId(JsonObject o) {
        return o.getAsJsonObject("accountVo").get("accountId").getAsLong();
    }

    /**
     * POST /app/system/delContent (CommentReq: id, contentType): a book comment with its replies
     * (its author only), or a reply (its author or the comment's author).
     */
    JsonObject delContent(Request req) {
        long id = req.longParam("id", 0);
        long me = me(req);
        int type = req.intParam("contentType", -1);
        if (type == BOOK_COMMENT) {
            JsonObject c = store.find("bookComments", "id", id);
            if (c == null) {
                return Reply.failed("评论不存在");
            }
            if (authorId(c) != me) {
                return Reply.failed("只能删除自己的评论");
            }
            store.array("bookComments").remove(c);
            for (JsonObject r : store.where("bookReplies", "commentId", id)) {
                store.array("bookReplies").remove(r);
            }
            return Reply.ok("删除成功");
        } else if (type == BOOK_REPLY) {
            JsonObject r = store.find("bookReplies", "id", id);
            if (r == null) {
                return Reply.failed("回复不存在");
            }
            JsonObject c = store.find("bookComments", "id", r.get("commentId").getAsLong());
            if (authorId(r) != me && (c == null || authorId(c) != me)) {
                return Reply.failed("只能删除自己的回复");
            }
            store.array("bookReplies").remove(r);
            return Reply.ok("删除成功");
        }
        return Reply.failed("参数错误");
    }

    /** POST /app/system/informat (ReportCommentReq: id, contentType, informantType, reason). */
    JsonObject informat(Request req) {
        long id = req.longParam("id", 0);
        int type = req.intParam("contentType", -1);
        boolean exists = type == BOOK_COMMENT ? store.find("bookComments", "id", id) != null
                : type == BOOK_REPLY ? store.find("bookReplies", "id", id) != null : id > 0;
        if (!exists) {
            return Reply.failed("举报的内容不存在");
        }
        long me = me(req);
        if (has("reports", type, id, me)) {
            return Reply.failed("您已举报过");
        }
        mark("reports", type, id, me);
        JsonObject last = store.array("reports").get(store.array("reports").size() - 1).getAsJsonObject();
        last.addProperty("informantType", req.intParam("informantType", 0));
        last.addProperty("reason", req.text("reason"));
        return Reply.ok("举报成功");
    }

    // ---- books found by name or ISBN, and the teacher's reading list ----

    /** A book as ActivityBookListVo (search results). */
    private JsonObject activityBookVo(JsonObject b) {
        JsonObject vo = Store.pick(b, "id", "name", "coverUrl");
        JsonArray labels = new JsonArray();
        for (String n : labelNames(b)) {
            labels.add(n);
        }
        vo.add("bookLabelStr", labels);
        vo.addProperty("bookReadingNewMsg", b.get("readNo").getAsInt() + "人读过");
        vo.addProperty("addBookChannel", 5);
        return vo;
    }

    private static String digits(String s) {
        return s.replace("-", "").replace(" ", "");
    }

    /** Books whose name, author or ISBN contains the text (an ISBN compared without hyphens). */
    List<JsonObject> findBooks(String text) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (text.isEmpty()) {
            return out;
        }
        for (JsonElement e : store.array("books")) {
            JsonObject b = e.getAsJsonObject();
            if (Store.str(b, "name").contains(text) || Store.str(b, "author").contains(text)
                    || Store.str(b, "isbn").equals(digits(text))) {
                out.add(b);
            }
        }
        return out;
    }

    /** GET /app/activity/searchBooks (SearchAcBookReq: searchName, page) -> studentBookVoArr. */
    JsonObject searchBooks(Request req) {
        JsonArray arr = new JsonArray();
        for (JsonObject b : page(req, findBooks(req.text("searchName")))) {
            arr.add(activityBookVo(b));
        }
        JsonObject reply = Reply.ok();
        reply.add("studentBookVoArr", arr);
        return reply;
    }

    /** GET /app/sxj/bookSearch and /app/mybook/bookSearch (barcode) -> the books with that ISBN. */
    JsonObject barcodeSearch(Request req) {
        JsonArray arr = new JsonArray();
        String code = digits(req.text("barcode"));
        if (!code.isEmpty()) {
            for (JsonObject b : store.where("books", "isbn", code)) {
                arr.add(activityBookVo(b));
            }
        }
        JsonObject reply = Reply.ok();
        reply.add("studentBookVoArr", arr);
        return reply;
    }

    private JsonObject readingRecord(long me, long bookId) {
        for (JsonObject r : store.where("activityBooks", "id", bookId)) {
            if (r.get("accountId").getAsLong() == me) {
                return r;
            }
        }
        return null;
    }

    private int readingCount(long me) {
        int n = 0;
        for (JsonObject r : store.where("activityBooks", "accountId", me)) {
            if (!r.get("hasReadEnd").getAsBoolean()) {
                n++;
            }
        }
        return n;
    }

    private static JsonArray plans(Request req) {
        try {
            return JsonParser.parseString(req.text("addPlanArr")).getAsJsonArray();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * POST /app/activity/rereadActivityBooks (addPlanArr): the reading records the teacher already
     * has for these books (addPlanArr), empty for books never added; status 3 when a new book
     * would pass the reading limit.
     */
    JsonObject rereadActivityBooks(Request req) {
        JsonArray plans = plans(req);
        if (plans == null || plans.size() == 0) {
            return Reply.failed("参数错误");
        }
        long me = me(req);
        JsonArray known = new JsonArray();
        int added = 0;
        for (JsonElement e : plans) {
            long bookId = e.getAsJsonObject().get("id").getAsLong();
            JsonObject r = readingRecord(me, bookId);
            if (r != null) {
                known.add(Store.without(r, "accountId"));
            } else if (book(bookId) != null) {
                added++;
            }
        }
        if (added > 0 && readingCount(me) + added > READING_LIMIT) {
            return Reply.of(READING_LIMIT_CODE, "在读图书不能超过" + READING_LIMIT + "本");
        }
        JsonObject reply = Reply.ok();
        reply.add("addPlanArr", known);
        return reply;
    }

    /**
     * POST /app/activity/createActivityBooks (addPlanArr of id, addBookChannel, bookAddType 0 new /
     * 1 continue / 2 reread): adds or restarts the books on the teacher's reading list.
     */
    JsonObject createActivityBooks(Request req) {
        JsonArray plans = plans(req);
        if (plans == null || plans.size() == 0) {
            return Reply.failed("参数错误");
        }
        long me = me(req);
        int added = 0;
        for (JsonElement e : plans) {
            long bookId = e.getAsJsonObject().get("id").getAsLong();
            if (book(bookId) == null) {
                return Reply.failed("图书不存在");
            }
            JsonObject r = readingRecord(me, bookId);
            if (r == null || r.get("hasReadEnd").getAsBoolean()) {
                added++;
            }
        }
        if (readingCount(me) + added > READING_LIMIT) {
            return Reply.of(READING_LIMIT_CODE, "在读图书不能超过" + READING_LIMIT + "本");
        }
        for (JsonElement e : plans) {
            JsonObject p = e.getAsJsonObject();
            long bookId = p.get("id").getAsLong();
            int addType = p.has("bookAddType") ? p.get("bookAddType").getAsInt() : 0;
            JsonObject r = readingRecord(me, bookId);
            if (r == null) {
                r = new JsonObject();
                r.addProperty("accountId", me);
                r.addProperty("id", bookId);
                store.array("activityBooks").add(r);
            }
            r.addProperty("addBookChannel", p.has("addBookChannel") ? p.get("addBookChannel").getAsInt() : 0);
            r.addProperty("bookAddType", addType);
            if (addType != 1 || !r.has("currentPageNo")) {
                r.addProperty("currentPageNo", 0);
            }
            r.addProperty("hasReadEnd", false);
        }
        return Reply.ok("添加成功");
    }

    // ---- the reading test ----

    private JsonObject paper(long id) {
        return store.find("assessPapers", "id", id);
    }

    private JsonObject paperOf(String kind) {
        return store.find("assessPapers", "kind", kind);
    }

    private JsonObject bookPaper(long bookId) {
        for (JsonObject p : store.where("assessPapers", "bookId", bookId)) {
            if ("book".equals(Store.str(p, "kind"))) {
                return p;
            }
        }
        return null;
    }

    /** The paper as AssessPaperVo: without its kind, book and right answers. */
    private static JsonObject paperVo(JsonObject p) {
        JsonObject vo = Store.without(p, "kind", "bookId");
        for (JsonElement a : vo.getAsJsonArray("assessArticleVoArr")) {
            for (JsonElement t : a.getAsJsonObject().getAsJsonArray("assessTopicVoArr")) {
                t.getAsJsonObject().remove("answerId");
            }
        }
        return vo;
    }

    private List<JsonObject> results(long me, long paperId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject r : store.where("assessResults", "paperId", paperId)) {
            if (r.get("accountId").getAsLong() == me) {
                out.add(r);
            }
        }
        return out;
    }

    private boolean done(long me, String kind) {
        JsonObject p = paperOf(kind);
        return p == null || !results(me, p.get("id").getAsLong()).isEmpty();
    }

    /** Average of the teacher's latest book-test scores, 0 with none. */
    private int readPlanScore(long me) {
        int sum = 0;
        int n = 0;
        for (JsonElement e : store.array("assessPapers")) {
            JsonObject p = e.getAsJsonObject();
            List<JsonObject> r = results(me, p.get("id").getAsLong());
            if ("book".equals(Store.str(p, "kind")) && !r.isEmpty()) {
                sum += r.get(r.size() - 1).get("score").getAsInt();
                n++;
            }
        }
        return n == 0 ? 0 : Math.round((float) sum / n);
    }

    /**
     * The paper the teacher has to do next: the prepare paper until it is done ("prepare" true),
     * then the first paper, then (with a book) the book's paper.
     */
    private JsonObject nextPaper(long me, JsonObject bookPaper) {
        JsonObject reply = Reply.ok();
        boolean prepareDone = done(me, "prepare");
        reply.addProperty("prepare", !prepareDone);
        if (!prepareDone) {
            reply.add("preparePaper", paperVo(paperOf("prepare")));
        } else if (!done(me, "first") || bookPaper == null) {
            reply.add("firstPaper", paperVo(paperOf("first")));
        } else {
            reply.add("bookPaper", paperVo(bookPaper));
        }
        return reply;
    }

    /** GET /app/rat/prepare -> PrepareResponseVo. */
    JsonObject prepare(Request req) {
        return nextPaper(me(req), null);
    }

    /** GET /app/rat/bookTest (id of the book) -> BookAssessResponseVo with the paper to do. */
    JsonObject bookTest(Request req) {
        JsonObject p = bookPaper(req.longParam("id", 0));
        if (p == null) {
            return Reply.failed("这本书暂无测评");
        }
        return nextPaper(me(req), p);
    }

    /** GET /app/rat/book (id of the book) -> firstTest, and the teacher's score (-1 untested). */
    JsonObject raiBook(Request req) {
        long bookId = req.longParam("id", 0);
        JsonObject p = bookPaper(bookId);
        if (p == null) {
            return Reply.failed("这本书暂无测评");
        }
        long me = me(req);
        List<JsonObject> r = results(me, p.get("id").getAsLong());
        JsonObject reply = Reply.ok();
        reply.addProperty("firstTest", !done(me, "prepare") || !done(me, "first"));
        reply.addProperty("score", r.isEmpty() ? -1 : r.get(r.size() - 1).get("score").getAsInt());
        reply.addProperty("retested", r.size() > 1);
        reply.addProperty("readPlanScore", readPlanScore(me));
        return reply;
    }

    /**
     * Scores the chosen options (radioOptionIdArr, JSON array text) against the paper of the
     * kind given: 100 times the right answers over the questions, rounded. Records the result and
     * returns it, or a failed reply when the paper or an option is not the paper's.
     */
    private JsonObject score(Request req, String kind) {
        JsonObject p = paper(req.longParam("id", 0));
        if (p == null || !kind.equals(Store.str(p, "kind"))) {
            return Reply.failed("试卷不存在");
        }
        List<Long> chosen = new ArrayList<Long>();
        try {
            for (JsonElement e : JsonParser.parseString(req.text("radioOptionIdArr")).getAsJsonArray()) {
                chosen.add(e.getAsLong());
            }
        } catch (RuntimeException e) {
            return Reply.failed("答案格式错误");
        }
        int topics = 0;
        int right = 0;
        int known = 0;
        for (JsonElement a : p.getAsJsonArray("assessArticleVoArr")) {
            for (JsonElement te : a.getAsJsonObject().getAsJsonArray("assessTopicVoArr")) {
                JsonObject t = te.getAsJsonObject();
                topics++;
                for (JsonElement o : t.getAsJsonArray("assessOptionVoArr")) {
                    long optionId = o.getAsJsonObject().get("id").getAsLong();
                    if (chosen.contains(optionId)) {
                        known++;
                        if (optionId == t.get("answerId").getAsLong()) {
                            right++;
                        }
                    }
                }
            }
        }
        if (known != chosen.size()) {
            return Reply.failed("答案与试卷不符");
        }
        JsonObject r = new JsonObject();
        r.addProperty("accountId", me(req));
        r.addProperty("paperId", p.get("id").getAsLong());
        r.addProperty("score", topics == 0 ? 0 : Math.round(100f * right / topics));
        store.array("assessResults").add(r);
        return r;
    }

    /** POST /app/rat/submitPrepare (id of the prepare paper, radioOptionIdArr) -> the first paper. */
    JsonObject submitPrepare(Request req) {
        JsonObject r = score(req, "prepare");
        if (!r.has("paperId")) {
            return r;
        }
        JsonObject reply = Reply.ok("提交成功");
        reply.addProperty("score", r.get("score").getAsInt());
        reply.add("firstPaper", paperVo(paperOf("first")));
        return reply;
    }

    /** POST /app/rat/submitFirstTest (id of the first paper, radioOptionIdArr). */
    JsonObject submitFirstTest(Request req) {
        JsonObject r = score(req, "first");
        if (!r.has("paperId")) {
            return r;
        }
        JsonObject reply = Reply.ok("测评已提交");
        reply.addProperty("score", r.get("score").getAsInt());
        return reply;
    }

    /** POST /app/rat/submitBookTest (id of the book's paper, radioOptionIdArr) -> SubmitBookTestResponseVo. */
    JsonObject submitBookTest(Request req) {
        JsonObject r = score(req, "book");
        if (!r.has("paperId")) {
            return r;
        }
        JsonObject p = paper(r.get("paperId").getAsLong());
        long me = me(req);
        JsonObject reply = Reply.ok("提交成功");
        reply.addProperty("bookId", p.get("bookId").getAsLong());
        reply.addProperty("score", r.get("score").getAsInt());
        reply.addProperty("retested", results(me, p.get("id").getAsLong()).size() > 1);
        reply.addProperty("readPlanScore", readPlanScore(me));
        return reply;
    }
}
