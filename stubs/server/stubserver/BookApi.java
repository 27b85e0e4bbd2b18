// Part of the server stand-in (stubs/server): a small working replacement of the app's server,
// which cannot be had; see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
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
    /** http://127.0.0.1:PORT, for the addresses of the files on this server (a book's video). */
    private final String base;

    BookApi(Store store, String base) {
        this.store = store;
        this.base = base;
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

    private JsonObject mark(String array, int contentType, long id, long accountId) {
        JsonObject o = new JsonObject();
        o.addProperty("contentType", contentType);
        o.addProperty("id", id);
        o.addProperty("accountId", accountId);
        store.array(array).add(o);
        return o;
    }

    /** The signed-in teacher as a comment's or reply's author. */
    private static JsonObject author(Request req) {
        return Store.pick(req.account, "accountId", "accountUUID", "nickname", "headUrl", "sexType");
    }

    /** One page (BasePageReq pageNo from 0, rowSize) of the list. */
    static <T> List<T> page(Request req, List<T> all) {
        int size = Math.max(1, req.intParam("rowSize", 10));
        int from = Math.max(0, req.intParam("pageNo", 0)) * size;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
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
        List<JsonObject> replies = Store.mostFirst(store.where("bookReplies", "commentId", id), "timestamp");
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
        if (b.has("linkUrlGroupVo")) {
            vo.getAsJsonObject("linkUrlGroupVo").addProperty("url", base + Store.str(b.getAsJsonObject("linkUrlGroupVo"), "url"));
        }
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
        List<JsonObject> comments = Store.mostFirst(store.where("bookComments", "bookId", b.get("id").getAsLong()), "timestamp");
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
                mark("collects", type, id, me).addProperty("timestamp", System.currentTimeMillis());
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
            for (JsonObject c : page(req, Store.mostFirst(store.where("bookComments", "bookId", id), "timestamp"))) {
                arr.add(commentVo(c, me));
            }
        }
        return Reply.ok("commentVoArr", arr);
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
        String array = type == BOOK_COMMENT ? "bookComments" : type == BOOK_REPLY ? "bookReplies" : CircleApi.arrayOf(type);
        if (array == null ? id <= 0 : store.find(array, "id", id) == null) {
            return Reply.failed("举报的内容不存在");
        }
        long me = me(req);
        if (has("reports", type, id, me)) {
            return Reply.failed("您已举报过");
        }
        JsonObject last = mark("reports", type, id, me);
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
        return Reply.ok("studentBookVoArr", arr);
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
        return Reply.ok("studentBookVoArr", arr);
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
        return Reply.ok("addPlanArr", known);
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

    // ---- the library pages: categories, interests, recommendations, search, reservations ----

    private JsonObject bookListVo(JsonObject b) {
        return Store.pick(b, "id", "name", "author", "coverUrl", "difficultyIndex");
    }

    /** GET /app/bk/bookLable -> bookLabelSortVoArr: the labels grouped by their groupName. */
    JsonObject bookLable(Request req) {
        JsonArray groups = new JsonArray();
        for (JsonElement e : store.array("bookLabels")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = null;
            for (JsonElement ge : groups) {
                if (Store.str(ge.getAsJsonObject(), "name").equals(Store.str(l, "groupName"))) {
                    g = ge.getAsJsonObject();
                }
            }
            if (g == null) {
                g = new JsonObject();
                g.addProperty("name", Store.str(l, "groupName"));
                g.addProperty("iconUrl", "");
                g.addProperty("labelSowType", 0);
                g.add("bookLabelVoArr", new JsonArray());
                groups.add(g);
            }
            JsonObject vo = Store.pick(l, "id", "name");
            vo.addProperty("iconUrl", "");
            g.getAsJsonArray("bookLabelVoArr").add(vo);
        }
        return Reply.ok("bookLabelSortVoArr", groups);
    }

    private List<Long> interests(long me) {
        List<Long> ids = new ArrayList<Long>();
        for (JsonObject i : store.where("interests", "accountId", me)) {
            ids.add(i.get("labelId").getAsLong());
        }
        return ids;
    }

    private JsonObject interestReply(long me) {
        JsonArray arr = new JsonArray();
        for (Long id : interests(me)) {
            arr.add(Store.pick(store.find("bookLabels", "id", id), "id", "name"));
        }
        return Reply.ok("bookLabelVoArr", arr);
    }

    /** GET /app/bk/interest -> the teacher's interest labels (bookLabelVoArr). */
    JsonObject interest(Request req) {
        return interestReply(me(req));
    }

    /** POST /app/bk/interest (idArr, JSON array text): replaces the teacher's interest labels. */
    JsonObject updateInterest(Request req) {
        List<Long> ids = new ArrayList<Long>();
        try {
            for (JsonElement e : JsonParser.parseString(req.text("idArr")).getAsJsonArray()) {
                if (store.find("bookLabels", "id", e.getAsLong()) == null) {
                    return Reply.failed("标签不存在");
                }
                ids.add(e.getAsLong());
            }
        } catch (RuntimeException e) {
            return Reply.failed("参数错误");
        }
        long me = me(req);
        JsonArray a = store.array("interests");
        for (JsonObject i : store.where("interests", "accountId", me)) {
            a.remove(i);
        }
        for (Long id : ids) {
            JsonObject i = new JsonObject();
            i.addProperty("accountId", me);
            i.addProperty("labelId", id);
            a.add(i);
        }
        return interestReply(me);
    }

    /** GET /app/bk/interestBook -> bookListVoArr: books with one of the teacher's labels (all without). */
    JsonObject interestBook(Request req) {
        List<Long> labels = interests(me(req));
        JsonArray arr = new JsonArray();
        for (JsonElement e : store.array("books")) {
            JsonObject b = e.getAsJsonObject();
            boolean match = labels.isEmpty();
            for (JsonElement l : b.getAsJsonArray("labelIds")) {
                match |= labels.contains(l.getAsLong());
            }
            if (match) {
                arr.add(bookListVo(b));
            }
        }
        return Reply.ok("bookListVoArr", arr);
    }

    /** GET /app/bk/bookList (SearchBookReq: name, barcode or labelId, page) -> bookListVoArr. */
    JsonObject bookList(Request req) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        String name = req.text("name");
        String code = digits(req.text("barcode"));
        long label = req.longParam("labelId", 0);
        for (JsonElement e : store.array("books")) {
            JsonObject b = e.getAsJsonObject();
            boolean ok = code.isEmpty() ? true : code.equals(Store.str(b, "isbn"));
            ok &= name.isEmpty() || Store.str(b, "name").contains(name) || Store.str(b, "author").contains(name);
            if (label != 0) {
                boolean has = false;
                for (JsonElement l : b.getAsJsonArray("labelIds")) {
                    has |= l.getAsLong() == label;
                }
                ok &= has;
            }
            if (ok && (!name.isEmpty() || !code.isEmpty() || label != 0)) {
                found.add(b);
            }
        }
        JsonArray arr = new JsonArray();
        for (JsonObject b : page(req, found)) {
            arr.add(bookListVo(b));
        }
        return Reply.ok("bookListVoArr", arr);
    }

    /** GET /app/bk/hotSearch -> hotWordArr. */
    JsonObject hotSearch(Request req) {
        return Reply.ok("hotWordArr", store.array("hotSearch").deepCopy());
    }

    /** GET /app/system/advert (advertType) -> advertVoArr. */
    JsonObject advert(Request req) {
        JsonArray arr = new JsonArray();
        for (JsonObject a : store.where("adverts", "advertType", req.intParam("advertType", 0))) {
            arr.add(Store.pick(a, "id", "coverUrl", "htmlUrl"));
        }
        return Reply.ok("advertVoArr", arr);
    }

    private JsonArray pickBookVos(boolean recommendedOnly) {
        JsonArray arr = new JsonArray();
        for (JsonElement e : store.array("pickBookLists")) {
            JsonObject l = e.getAsJsonObject();
            if (!recommendedOnly || l.get("recommend").getAsBoolean()) {
                JsonObject vo = Store.without(l, "recommend", "bookIds");
                vo.addProperty("booksNo", l.getAsJsonArray("bookIds").size());
                arr.add(vo);
            }
        }
        return arr;
    }

    /** GET /app/pickbook/recommendBookList -> pickBookVoArr: the recommended pick book lists. */
    JsonObject recommendBookList(Request req) {
        return Reply.ok("pickBookVoArr", pickBookVos(true));
    }

    /** GET /app/pickbook/bookList -> pickBookVoArr: all pick book lists. */
    JsonObject pickBookList(Request req) {
        return Reply.ok("pickBookVoArr", pickBookVos(false));
    }

    /** GET /app/pickbook/bookListInfo (id) -> pickBookVo and its books (pickBookListVoArr). */
    JsonObject pickBookListInfo(Request req) {
        JsonObject l = store.find("pickBookLists", "id", req.longParam("id", 0));
        if (l == null) {
            return Reply.failed("书单不存在");
        }
        JsonArray books = new JsonArray();
        for (JsonElement id : l.getAsJsonArray("bookIds")) {
            JsonObject b = book(id.getAsLong());
            JsonObject vo = Store.pick(b, "id", "name");
            vo.addProperty("fileUrl", Store.str(b, "coverUrl"));
            vo.addProperty("bookReadingMsg", b.get("readNo").getAsInt() + "人读过");
            books.add(vo);
        }
        JsonObject reply = Reply.ok();
        JsonObject vo = Store.without(l, "recommend", "bookIds");
        vo.addProperty("booksNo", books.size());
        reply.add("pickBookVo", vo);
        reply.add("pickBookListVoArr", books);
        return reply;
    }

    /** GET /app/pickbook/collect -> pickBookListVoArr: the book lists the account collected ("pickBookCollects"), newest first. */
    JsonObject pickBookCollectList(Request req) {
        JsonArray arr = new JsonArray();
        for (JsonObject c : Store.mostFirst(store.where("pickBookCollects", "accountId", me(req)), "timestamp")) {
            JsonObject l = store.find("pickBookLists", "id", c.get("id").getAsLong());
            if (l != null) {
                arr.add(Store.pick(l, "id", "name", "fileUrl"));
            }
        }
        return Reply.ok("pickBookListVoArr", arr);
    }

    /** The teacher's reservations, newest first, as ReserveVo. */
    private JsonArray reserveVos(long me, long before) {
        JsonArray arr = new JsonArray();
        for (JsonObject r : Store.mostFirst(store.where("reserves", "accountId", me), "timestamp")) {
            if (before > 0 && r.get("timestamp").getAsLong() >= before) {
                continue;
            }
            JsonObject b = book(r.get("bookId").getAsLong());
            JsonObject vo = Store.pick(b, "id", "name", "coverUrl");
            vo.addProperty("reserveId", r.get("id").getAsLong());
            vo.addProperty("date", Store.str(r, "date"));
            vo.addProperty("timestamp", r.get("timestamp").getAsLong());
            arr.add(vo);
        }
        return arr;
    }

    /** GET /app/bk/reserve (timestamp cursor) -> reserveVoArr. */
    JsonObject reserveList(Request req) {
        return Reply.ok("reserveVoArr", reserveVos(me(req), req.longParam("timestamp", 0)));
    }

    /** POST /app/bk/reserve (id of the book): takes one from the stock -> reserveNo, stockNo. */
    JsonObject reserve(Request req) {
        JsonObject b = book(req.longParam("id", 0));
        if (b == null) {
            return Reply.failed("图书不存在");
        }
        long me = me(req);
        long bookId = b.get("id").getAsLong();
        for (JsonObject r : store.where("reserves", "bookId", bookId)) {
            if (r.get("accountId").getAsLong() == me) {
                return Reply.failed("您已预约过这本书");
            }
        }
        int stock = b.get("stockNo").getAsInt();
        if (stock <= 0) {
            return Reply.failed("这本书已被借完");
        }
        b.addProperty("stockNo", stock - 1);
        JsonObject r = new JsonObject();
        r.addProperty("id", store.nextId("reserves", "id"));
        r.addProperty("bookId", bookId);
        r.addProperty("accountId", me);
        long now = System.currentTimeMillis();
        r.addProperty("timestamp", now);
        r.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(now + 3 * 86400000L)));
        store.array("reserves").add(r);
        JsonObject reply = Reply.ok("预约成功");
        reply.addProperty("reserveNo", store.where("reserves", "bookId", bookId).size());
        reply.addProperty("stockNo", stock - 1);
        return reply;
    }

    /** POST /app/bk/cancelReserve (id of the reservation): gives the book back -> reserveVoArr left. */
    JsonObject cancelReserve(Request req) {
        JsonObject r = store.find("reserves", "id", req.longParam("id", 0));
        long me = me(req);
        if (r == null || r.get("accountId").getAsLong() != me) {
            return Reply.failed("预约不存在");
        }
        store.array("reserves").remove(r);
        JsonObject b = book(r.get("bookId").getAsLong());
        b.addProperty("stockNo", b.get("stockNo").getAsInt() + 1);
        JsonObject reply = Reply.ok("已取消预约");
        reply.add("reserveVoArr", reserveVos(me, 0));
        return reply;
    }

    /** GET /app/bk/collect (timestamp cursor, page) -> bookCollectVoArr: collected books, newest first. */
    JsonObject collectList(Request req) {
        long me = me(req);
        long before = req.longParam("timestamp", 0);
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject c : store.where("collects", "accountId", me)) {
            if (c.get("contentType").getAsInt() == BOOK && (before <= 0 || c.get("timestamp").getAsLong() < before)) {
                mine.add(c);
            }
        }
        JsonArray arr = new JsonArray();
        for (JsonObject c : Store.mostFirst(mine, "timestamp")) {
            JsonObject b = book(c.get("id").getAsLong());
            JsonObject vo = Store.pick(b, "id", "name", "author", "coverUrl", "introduction", "difficultyIndex");
            vo.addProperty("commentNo", store.where("bookComments", "bookId", c.get("id").getAsLong()).size());
            vo.addProperty("timestamp", c.get("timestamp").getAsLong());
            vo.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(c.get("timestamp").getAsLong())));
            arr.add(vo);
        }
        return Reply.ok("bookCollectVoArr", arr);
    }

    /** GET /app/system/comment (id, contentType 1) -> commentVo. */
    JsonObject getComment(Request req) {
        JsonObject c = store.find("bookComments", "id", req.longParam("id", 0));
        if (c == null) {
            return Reply.failed("评论不存在");
        }
        return Reply.ok("commentVo", commentVo(c, me(req)));
    }

    /** GET /app/system/replyList (id of the comment, timestamp cursor, rowSize) -> replyVoArr, newest first. */
    JsonObject replyList(Request req) {
        JsonArray arr = new JsonArray();
        for (JsonObject r : MeApi.page(req, store.where("bookReplies", "commentId", req.longParam("id", 0)))) {
            arr.add(Store.without(r, "commentId"));
        }
        return Reply.ok("replyVoArr", arr);
    }

    /** GET /app/activity/activityBook (id, addBookChannel) -> bookVo. */
    JsonObject activityBook(Request req) {
        JsonObject b = book(req.longParam("id", 0));
        if (b == null) {
            return Reply.failed("图书不存在");
        }
        return Reply.ok("bookVo", bookVo(b, me(req)));
    }

    /** POST /app/sxj/shareBook and /app/mybook/addMyBooks (id of the book): marks it shared / on the home shelf. */
    JsonObject markBook(Request req, String array, String done) {
        long id = req.longParam("id", 0);
        if (book(id) == null) {
            return Reply.failed("图书不存在");
        }
        long me = me(req);
        if (has(array, BOOK, id, me)) {
            return Reply.failed("已经添加过了");
        }
        mark(array, BOOK, id, me);
        return Reply.ok(done);
    }
}
