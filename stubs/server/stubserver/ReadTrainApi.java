// Part of the server stand-in (stubs/server): a small working replacement of the app's server,
// which cannot be had; see StubServer.
package stubserver;

import static stubserver.TeacherApi.flag;
import static stubserver.TeacherApi.num;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The reading training (/app/activity/*: the reading activity, its books, notes and ranking), the
 * reading barriers and their PK game (/app/barrier/*), the published subject themes
 * (/app/subject/publishThemeList) and the projects (/app/project/*), plus the project files to
 * download (/files/NAME, from stubs/server/files, without a token).
 *
 * The reader is the signed-in account (accountId); where students are meant (ranking, PK) a
 * parent is the default student and a teacher is none. The books being read are the
 * "activityBooks" records (accountId, id = book id, currentPageNo, hasReadEnd) that the book
 * searches add; "books" holds the books themselves. A training record ("trainRecords": id,
 * accountId, and for a parent's child its studentId) names the account whose books it lists.
 */
public class ReadTrainApi {
    private static final int PAGE = 10;
    // Enum numbers as the app's enums give them.
    private static final int UN_ADD_EASSY = 0, HAS_ADD_EASSY = 1;
    private static final int UNLOCKED = 0, OPEN = 1;
    private static final int WIN = 1, FAIL = 2;
    private static final int CLASS_TYPE = 2;
    private static final int NO_SUBMIT = 0, HAS_SUBMIT = 1;
    private static final int NOT_STARTED = 0, PROCESSING = 1, HAS_ENDED = 2;
    private static final int ENDED_FINISHED = 1, FINISHED_IN_PROGRESS = 2, UNFINISHED_IN_PROGRESS = 3, ENDED_UNFINISHED = 4;
    private static final int SEARCH_SYSTEM_BOOK = 5;
    /** ContentTypeEnum.TASK: a handed-in project work, as likes and replies name it. */
    private static final int TASK = 8;
    /** A barrier counts as passed from this score on, which unlocks the next one. */
    private static final int PASS_SCORE = 60;

    private final Store store;
    /** http://127.0.0.1:PORT, for the addresses of the files and pages. */
    private final String base;

    ReadTrainApi(Store store, String base) {
        this.store = store;
        this.base = base;
    }

    private static long me(Request req) {
        return req.account.get("accountId").getAsLong();
    }

    /** The student the account reads as: a parent's default student, else none (0). */
    static long myStudent(Request req) {
        JsonElement id = req.account.get("defaultStudentId");
        return id == null ? 0 : id.getAsLong();
    }

    private static JsonArray page(List<JsonObject> all, int pageNo) {
        JsonArray arr = new JsonArray();
        for (int i = pageNo * PAGE; i < all.size() && i < (pageNo + 1) * PAGE; i++) {
            arr.add(all.get(i));
        }
        return arr;
    }

    // ---- the reading activity ----

    /** GET /app/activity/studentActivityRecord: the reader's record of the activity, or its invitation. */
    JsonObject studentActivityRecord(Request req) {
        JsonObject reply = Reply.ok();
        JsonObject record = store.find("trainRecords", "accountId", me(req));
        if (record != null) {
            reply.addProperty("activityRecordId", num(record, "id"));
        }
        reply.addProperty("content", Store.str(store.array("trainActivities").get(0).getAsJsonObject(), "content"));
        return reply;
    }

    /** POST /app/activity/createActivityRecord: joins the activity (once). */
    JsonObject createActivityRecord(Request req) {
        JsonObject record = store.find("trainRecords", "accountId", me(req));
        if (record == null) {
            record = new JsonObject();
            record.addProperty("id", store.nextId("trainRecords", "id"));
            record.addProperty("accountId", me(req));
            store.array("trainRecords").add(record);
        }
        JsonObject reply = Reply.ok("已参加活动");
        reply.addProperty("activityRecordId", num(record, "id"));
        return reply;
    }

    /** POST /app/activity/clickStatistics (clickStatisticsType): counts the click. */
    JsonObject clickStatistics(Request req) {
        JsonObject click = new JsonObject();
        click.addProperty("accountId", me(req));
        click.addProperty("clickStatisticsType", req.intParam("clickStatisticsType", 0));
        store.array("trainClicks").add(click);
        return Reply.ok();
    }

    private JsonObject book(long id) {
        return store.find("books", "id", id);
    }

    private List<JsonObject> myBooks(Request req) {
        return store.where("activityBooks", "accountId", me(req));
    }

    /** The reader's record of the book (BookApi keeps one a book), or null. */
    private JsonObject myBook(Request req, long bookId) {
        for (JsonObject r : myBooks(req)) {
            if (num(r, "id") == bookId) {
                return r;
            }
        }
        return null;
    }

    /** The books of the training record the app asks for (id), else of the reader's own. */
    private List<JsonObject> recordBooks(Request req) {
        JsonObject record = store.find("trainRecords", "id", req.longParam("id", 0));
        return store.where("activityBooks", "accountId", record == null ? me(req) : num(record, "accountId"));
    }

    private List<JsonObject> signRecords(long accountId, long bookId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject s : store.where("trainSignRecords", "bookId", bookId)) {
            if (num(s, "accountId") == accountId) {
                out.add(s);
            }
        }
        return out;
    }

    private static int pageCount(JsonObject book) {
        long n = num(book, "pageCount");
        return n > 0 ? (int) n : 100;
    }

    /** GET /app/activity/readingBookList (id = training record): the books being read (not read to the end). */
    JsonObject readingBookList(Request req) {
        JsonArray arr = new JsonArray();
        for (JsonObject r : recordBooks(req)) {
            JsonObject b = book(num(r, "id"));
            if (flag(r, "hasReadEnd") || b == null) {
                continue;
            }
            JsonObject vo = Store.pick(b, "id", "name", "coverUrl");
            long page = num(r, "currentPageNo");
            vo.addProperty("addBookChannel", num(r, "addBookChannel"));
            vo.addProperty("completionRatio", Math.min(100.0, page * 100.0 / pageCount(b)));
            vo.addProperty("currentPageInfo", "读到第" + page + "页");
            vo.addProperty("isChoiceFlag", flag(r, "choice"));
            arr.add(vo);
        }
        return Reply.ok("activityBookVoArr", arr);
    }

    /** POST /app/activity/delActBook (id = book id): takes the book off the reading list. */
    JsonObject delActBook(Request req) {
        JsonObject r = myBook(req, req.longParam("id", 0));
        if (r == null || flag(r, "hasReadEnd")) {
            return Reply.failed("该书不在在读列表中");
        }
        store.array("activityBooks").remove(r);
        return Reply.ok("删除成功");
    }

    /**
     * POST /app/activity/createStudentBook (barcode, name, author): a book a search did not find,
     * entered by hand; later searches find it.
     */
    JsonObject createStudentBook(Request req) {
        String isbn = req.text("barcode").replace("-", "");
        if (req.text("name").isEmpty()) {
            return Reply.failed("请输入书名");
        }
        if (!isbn.isEmpty() && store.find("books", "isbn", isbn) != null) {
            return Reply.failed("该图书已存在");
        }
        JsonObject b = new JsonObject();
        b.addProperty("id", store.nextId("books", "id"));
        b.addProperty("name", req.text("name"));
        b.addProperty("author", req.text("author"));
        b.addProperty("isbn", isbn);
        b.addProperty("coverUrl", "");
        b.addProperty("readNo", 0);
        b.add("labelIds", new JsonArray());
        b.add("stickyNoteArr", new JsonArray());
        b.addProperty("createdBy", me(req));
        store.array("books").add(b);
        return Reply.ok("添加成功");
    }

    private JsonObject bookListVo(JsonObject b) {
        JsonObject vo = Store.pick(b, "id", "name", "coverUrl");
        vo.addProperty("addBookChannel", SEARCH_SYSTEM_BOOK);
        vo.addProperty("bookReadingNewMsg", num(b, "readNo") + "人读过");
        return vo;
    }

    /** GET /app/activity/recomendBookList: the recommendation themes, and how many books may still be added. */
    JsonObject recomendBookList(Request req) {
        JsonArray themes = new JsonArray();
        for (JsonElement e : store.array("trainThemes")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject vo = Store.pick(t, "title", "remark");
            JsonArray books = new JsonArray();
            for (JsonElement id : t.getAsJsonArray("bookIds")) {
                JsonObject b = book(id.getAsLong());
                if (b != null) {
                    books.add(bookListVo(b));
                }
            }
            vo.add("recomendBookListArr", books);
            themes.add(vo);
        }
        int reading = 0;
        for (JsonObject r : myBooks(req)) {
            reading += flag(r, "hasReadEnd") ? 0 : 1;
        }
        JsonObject reply = Reply.ok("recomendBookArr", themes);
        reply.addProperty("prompt", "在读" + reading + "本，还可添加" + Math.max(0, BookApi.READING_LIMIT - reading) + "本");
        return reply;
    }

    /**
     * GET /app/activity/readingHistory (id = training record): every book on the reading list, with
     * its progress and the number of its notes.
     */
    JsonObject readingHistory(Request req) {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject r : recordBooks(req)) {
            JsonObject b = book(num(r, "id"));
            if (b == null) {
                continue;
            }
            int notes = 0;
            for (JsonObject s : signRecords(num(r, "accountId"), num(b, "id"))) {
                notes += s.has("content") ? 1 : 0;
            }
            JsonObject vo = Store.pick(b, "id", "name", "coverUrl");
            vo.addProperty("activityBookId", num(b, "id"));
            vo.addProperty("addBookChannel", num(r, "addBookChannel"));
            vo.addProperty("currentPageInfo", "读到第" + num(r, "currentPageNo") + "页");
            vo.addProperty("readInfo", flag(r, "hasReadEnd") ? "已读完" : "在读");
            vo.addProperty("eassyStatue", notes > 0 ? HAS_ADD_EASSY : UN_ADD_EASSY);
            vo.addProperty("eassyNo", notes);
            all.add(vo);
        }
        return Reply.ok("readingHistoryVoArr", page(all, req.intParam("pageNo", 0)));
    }

    /** GET /app/activity/readingEssay (id = book id): the reader's readings of the book with their notes. */
    JsonObject readingEssay(Request req) {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject s : signRecords(me(req), req.longParam("id", 0))) {
            JsonObject vo = Store.pick(s, "id", "signTime", "signStartPage", "signEndPage", "rereadType", "content");
            vo.addProperty("signYear", Integer.parseInt(Store.str(s, "signTime").substring(0, 4)));
            vo.addProperty("eassyStatus", s.has("content") ? HAS_ADD_EASSY : UN_ADD_EASSY);
            vo.addProperty("fileType", 1);
            vo.add("pictureUrlArr", new JsonArray());
            all.add(vo);
        }
        return Reply.ok("activityReadingEassyVoArr", page(all, req.intParam("pageNo", 0)));
    }

    private JsonObject mySignRecord(Request req) {
        JsonObject s = store.find("trainSignRecords", "id", req.longParam("id", 0));
        return s != null && num(s, "accountId") == me(req) ? s : null;
    }

    /** POST /app/activity/readingEssay (id = reading record, content): writes its note. */
    JsonObject commitEssay(Request req) {
        JsonObject s = mySignRecord(req);
        if (s == null) {
            return Reply.failed("阅读记录不存在");
        }
        if (req.text("content").isEmpty()) {
            return Reply.failed("请输入笔记内容");
        }
        s.addProperty("content", req.text("content"));
        return Reply.ok("提交成功");
    }

    /** POST /app/activity/delEssay (id = reading record): removes its note. */
    JsonObject delEssay(Request req) {
        JsonObject s = mySignRecord(req);
        if (s == null || !s.has("content")) {
            return Reply.failed("笔记不存在");
        }
        s.remove("content");
        return Reply.ok("删除成功");
    }

    // ---- the reading timer ----

    /** GET /app/activity/alarmTimerLimit: the minutes the activity asks to be read at a time. */
    JsonObject alarmTimerLimit(Request req) {
        JsonObject reply = Reply.ok();
        reply.addProperty("timeLimit", num(store.array("trainActivities").get(0).getAsJsonObject(), "timerLimit"));
        return reply;
    }

    /**
     * POST /app/activity/readingTimer (activityBookId, duration): starts the reader's timer on a
     * book being read, or restarts the one still running ("trainTimers": accountId, bookId,
     * duration, ended, signed).
     */
    JsonObject readingTimer(Request req) {
        long bookId = req.longParam("activityBookId", 0);
        JsonObject r = myBook(req, bookId);
        if (r == null || flag(r, "hasReadEnd")) {
            return Reply.failed("该书不在在读列表中");
        }
        JsonObject timer = null;
        for (JsonObject t : store.where("trainTimers", "accountId", me(req))) {
            timer = flag(t, "ended") ? timer : t;
        }
        if (timer == null) {
            timer = new JsonObject();
            timer.addProperty("id", store.nextId("trainTimers", "id"));
            timer.addProperty("accountId", me(req));
            store.array("trainTimers").add(timer);
        }
        timer.addProperty("bookId", bookId);
        timer.addProperty("duration", req.intParam("duration", 0));
        timer.addProperty("ended", false);
        JsonObject reply = Reply.ok();
        reply.addProperty("id", num(timer, "id"));
        return reply;
    }

    private JsonObject myTimer(Request req, long id) {
        JsonObject t = store.find("trainTimers", "id", id);
        return t != null && num(t, "accountId") == me(req) ? t : null;
    }

    private boolean signedToday(Request req, long bookId) {
        for (JsonObject s : signRecords(me(req), bookId)) {
            if (LocalDate.now().toString().equals(Store.str(s, "signTime"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * POST /app/activity/endReadingTimer (id = timer, activityBookId): ends it; the reading to
     * sign (activityRecordVo, the timer) unless the book's reading is signed today already.
     */
    JsonObject endReadingTimer(Request req) {
        JsonObject timer = myTimer(req, req.longParam("id", 0));
        if (timer == null || flag(timer, "ended")) {
            return Reply.failed("计时不存在");
        }
        timer.addProperty("ended", true);
        JsonObject reply = Reply.ok();
        reply.addProperty("id", num(timer, "id"));
        if (!signedToday(req, num(timer, "bookId"))) {
            reply.add("activityRecordVo", Store.pick(timer, "id"));
        }
        return reply;
    }

    /**
     * POST /app/activity/signActivity (id = timer, or none for the reader's last unsigned one):
     * signs today's reading of its book, which then shows in the book's reading records.
     */
    JsonObject signActivity(Request req) {
        JsonObject timer = null;
        if (req.longParam("id", 0) > 0) {
            timer = myTimer(req, req.longParam("id", 0));
        } else {
            for (JsonObject t : store.where("trainTimers", "accountId", me(req))) {
                timer = flag(t, "signed") ? timer : t;
            }
        }
        if (timer == null) {
            return Reply.failed("没有可签到的阅读记录");
        }
        long bookId = num(timer, "bookId");
        if (flag(timer, "signed") || signedToday(req, bookId)) {
            return Reply.failed("该阅读记录已签到");
        }
        timer.addProperty("ended", true);
        timer.addProperty("signed", true);
        JsonObject r = myBook(req, bookId);
        long page = r == null ? 0 : num(r, "currentPageNo");
        JsonObject sign = new JsonObject();
        sign.addProperty("id", store.nextId("trainSignRecords", "id"));
        sign.addProperty("accountId", me(req));
        sign.addProperty("bookId", bookId);
        sign.addProperty("signTime", LocalDate.now().toString());
        sign.addProperty("signStartPage", page);
        sign.addProperty("signEndPage", page);
        sign.addProperty("rereadType", 0);
        store.array("trainSignRecords").add(sign);
        return Reply.ok("签到成功");
    }

    private JsonObject student(long id) {
        return store.find("students", "id", id);
    }

    private String className(JsonObject student) {
        JsonObject c = store.find("classes", "id", num(student, "classId"));
        return c == null ? "" : Store.str(c, "name");
    }

    private String schoolName(JsonObject student) {
        JsonObject c = store.find("classes", "id", num(student, "classId"));
        JsonObject s = c == null ? null : store.find("schools", "id", num(c, "schoolId"));
        return s == null ? "" : Store.str(s, "name");
    }

    /**
     * Ranks the students: all of them, or for CLASS_TYPE those of the reader's class, by the
     * number given, most first; ordering is the place from 1.
     */
    private List<JsonObject> rank(Request req, List<JsonObject> rows, int rankingType, final String by) {
        JsonObject mine = student(myStudent(req));
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject r : rows) {
            JsonObject s = student(num(r, "studentId"));
            if (s != null && (rankingType != CLASS_TYPE || mine != null && num(s, "classId") == num(mine, "classId"))) {
                out.add(r);
            }
        }
        out = Store.mostFirst(out, by);
        for (int i = 0; i < out.size(); i++) {
            out.get(i).addProperty("ordering", i + 1);
        }
        return out;
    }

    /**
     * GET /app/activity/readRankingList (rankingType, pageNo): the readers by total reading time,
     * and the reader's own place.
     */
    JsonObject readRankingList(Request req) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : store.array("trainReaders")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            JsonObject s = student(num(r, "studentId"));
            if (s != null) {
                r.addProperty("studentName", Store.str(s, "name"));
                r.addProperty("headUrl", Store.str(s, "headUrl"));
                r.addProperty("classesName", className(s));
            }
            rows.add(r);
        }
        List<JsonObject> ranked = rank(req, rows, req.intParam("rankingType", 1), "totalDuration");
        JsonObject reply = Reply.ok("readRankingVoArr", page(ranked, req.intParam("pageNo", 0)));
        for (JsonObject r : ranked) {
            if (num(r, "studentId") == myStudent(req)) {
                reply.add("currentRankingVo", r);
            }
        }
        return reply;
    }

    // ---- reading barriers ----

    /** The reader's score over the check points of a barrier: right answers of all, 0-100. */
    private int score(Request req, long barrierId) {
        int right = 0;
        int total = 0;
        for (JsonObject cp : store.where("checkPoints", "barrierId", barrierId)) {
            JsonArray key = cp.getAsJsonArray("key");
            total += key.size();
            for (JsonObject a : store.where("checkPointAnswers", "checkPointId", num(cp, "id"))) {
                if (num(a, "accountId") != me(req)) {
                    continue;
                }
                JsonArray answers = a.getAsJsonArray("answers");
                for (int i = 0; i < key.size() && i < answers.size(); i++) {
                    right += key.get(i).equals(answers.get(i)) ? 1 : 0;
                }
            }
        }
        return total == 0 ? 0 : Math.round(right * 100f / total);
    }

    /** GET /app/barrier/checkPointList (id = barrier): the reader's score in it. */
    JsonObject checkPointList(Request req) {
        long barrierId = req.longParam("id", 0);
        if (store.find("barriers", "id", barrierId) == null) {
            return Reply.failed("关卡不存在");
        }
        JsonObject reply = Reply.ok();
        reply.addProperty("score", score(req, barrierId));
        return reply;
    }

    /**
     * GET /app/barrier/readBarrierList (id = phase): its barriers in order; one stays locked
     * until the one before it is passed.
     */
    JsonObject readBarrierList(Request req) {
        JsonArray arr = new JsonArray();
        boolean open = true;
        for (JsonObject b : store.where("barriers", "phaseId", req.longParam("id", 0))) {
            JsonObject vo = Store.pick(b, "id", "name");
            vo.addProperty("linkUrl", base + Store.str(b, "page"));
            vo.addProperty("barrierType", open ? OPEN : UNLOCKED);
            open = open && score(req, num(b, "id")) >= PASS_SCORE;
            arr.add(vo);
        }
        return Reply.ok("readingBarrierListVoArr", arr);
    }

    private List<JsonObject> battles(long barrierId, long studentId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject b : store.where("pkBattles", "studentId", studentId)) {
            if (barrierId == 0 || num(b, "barrierId") == barrierId) {
                out.add(b);
            }
        }
        return out;
    }

    JsonObject memberVo(long barrierId, long studentId) {
        JsonObject s = student(studentId);
        JsonObject vo = new JsonObject();
        vo.addProperty("studentId", studentId);
        vo.addProperty("nickname", Store.str(s, "name"));
        vo.addProperty("headUrl", Store.str(s, "headUrl"));
        vo.addProperty("schoolName", schoolName(s));
        vo.addProperty("classesName", className(s));
        int wins = 0;
        List<JsonObject> all = battles(barrierId, studentId);
        for (JsonObject b : all) {
            wins += flag(b, "win") ? 1 : 0;
        }
        vo.addProperty("battleSuccessNo", wins);
        vo.addProperty("totalBattleNo", all.size());
        return vo;
    }

    private List<JsonObject> members(long barrierId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject m : store.where("pkMembers", "barrierId", barrierId)) {
            if (student(num(m, "studentId")) != null) {
                out.add(memberVo(barrierId, num(m, "studentId")));
            }
        }
        return out;
    }

    /** GET /app/barrier/pkMemberList (id = barrier): the reader's own entry, the opponents, the game page. */
    JsonObject pkMemberList(Request req) {
        long barrierId = req.longParam("id", 0);
        JsonArray others = new JsonArray();
        JsonObject reply = Reply.ok();
        for (JsonObject m : members(barrierId)) {
            if (num(m, "studentId") == myStudent(req)) {
                reply.add("currentMemberVo", m);
            } else {
                others.add(m);
            }
        }
        reply.add("memberListVoArr", others);
        reply.addProperty("pkUrl", base + "/h5/pk");
        return reply;
    }

    /** GET /app/barrier/pkMemberRankingList (id = barrier, rankingType): the members by wins. */
    JsonObject pkMemberRankingList(Request req) {
        JsonArray arr = new JsonArray();
        for (JsonObject m : rank(req, members(req.longParam("id", 0)), req.intParam("rankingType", 1), "battleSuccessNo")) {
            arr.add(m);
        }
        return Reply.ok("memberListVoArr", arr);
    }

    /** GET /app/barrier/myBattle (id = student): the student's battles, with the opponent and the result. */
    JsonObject myBattle(Request req) {
        JsonArray arr = new JsonArray();
        for (JsonObject b : battles(0, req.longParam("id", 0))) {
            JsonObject vo = memberVo(0, num(b, "opponentId"));
            JsonObject battle = Store.pick(vo, "nickname", "headUrl", "schoolName");
            battle.addProperty("resultStatus", flag(b, "win") ? WIN : FAIL);
            battle.addProperty("pkStartTime", Store.str(b, "pkStartTime"));
            arr.add(battle);
        }
        return Reply.ok("userBattleVoArr", arr);
    }

    // ---- subject themes ----

    /** GET /app/subject/publishThemeList: the published themes with the reader's state in each. */
    JsonObject publishThemeList(Request req) {
        JsonArray arr = new JsonArray();
        String today = LocalDate.now().toString();
        for (JsonElement e : store.array("publishThemes")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject vo = Store.without(t, "endDate", "finishedBy");
            boolean ended = Store.str(t, "endDate").compareTo(today) < 0;
            boolean finished = false;
            for (JsonElement id : t.getAsJsonArray("finishedBy")) {
                finished |= id.getAsLong() == me(req);
            }
            vo.addProperty("endInfo", (ended ? "已于" : "") + Store.str(t, "endDate") + "截止");
            vo.addProperty("themeRecordStatus", ended ? (finished ? ENDED_FINISHED : ENDED_UNFINISHED)
                    : (finished ? FINISHED_IN_PROGRESS : UNFINISHED_IN_PROGRESS));
            arr.add(vo);
        }
        return Reply.ok("publistThemeVoArr", arr);
    }

    // ---- projects ----

    /** GET /app/project/projectList. */
    JsonObject projectList(Request req) {
        JsonArray arr = new JsonArray();
        for (JsonElement e : store.array("projects")) {
            arr.add(Store.pick(e.getAsJsonObject(), "id", "name", "content"));
        }
        return Reply.ok("projectVoArr", arr);
    }

    /** GET /app/project/project (id): the project with its activities. */
    JsonObject project(Request req) {
        JsonObject p = store.find("projects", "id", req.longParam("id", 0));
        if (p == null) {
            return Reply.failed("项目不存在");
        }
        JsonObject vo = Store.pick(p, "id", "name", "content");
        JsonArray activities = new JsonArray();
        for (JsonObject a : store.where("projectActivities", "projectId", num(p, "id"))) {
            activities.add(Store.pick(a, "id", "name"));
        }
        vo.add("activityVoArr", activities);
        return Reply.ok("projectVo", vo);
    }

    /** The files of an activity or task as LinkUrlVo: addresses on this server, type by extension. */
    private JsonArray files(JsonObject owner) {
        JsonArray arr = new JsonArray();
        for (JsonElement e : owner.getAsJsonArray("files")) {
            String name = e.getAsString();
            String ext = name.substring(name.lastIndexOf('.') + 1);
            File f = new File(filesDir(), name);
            JsonObject vo = new JsonObject();
            vo.addProperty("name", name);
            vo.addProperty("url", base + "/files/" + name);
            vo.addProperty("fileType", ext.matches("jpg|png") ? 1 : ext.equals("mp4") ? 2 : ext.equals("mp3") ? 3 : 4);
            vo.addProperty("fileExtension", ext);
            vo.addProperty("fileSize", f.length() + "B");
            arr.add(vo);
        }
        return arr;
    }

    private static int taskStatus(JsonObject task) {
        String today = LocalDate.now().toString();
        if (Store.str(task, "startDate").compareTo(today) > 0) {
            return NOT_STARTED;
        }
        return Store.str(task, "endDate").compareTo(today) < 0 ? HAS_ENDED : PROCESSING;
    }

    /** The running project tasks the account has not handed in (the family home's project card). */
    int todoTaskNo(Request req) {
        int todo = 0;
        for (JsonElement e : store.array("projectTasks")) {
            JsonObject t = e.getAsJsonObject();
            todo += taskStatus(t) == PROCESSING && mySubmission(req, num(t, "id")) == null ? 1 : 0;
        }
        return todo;
    }

    private JsonObject mySubmission(Request req, long taskId) {
        for (JsonObject s : store.where("projectSubmissions", "taskId", taskId)) {
            if (num(s, "accountId") == me(req)) {
                return s;
            }
        }
        return null;
    }

    /** GET /app/project/activity (id): the activity's text, files and group tasks. */
    JsonObject activity(Request req) {
        JsonObject a = store.find("projectActivities", "id", req.longParam("id", 0));
        if (a == null) {
            return Reply.failed("活动不存在");
        }
        JsonObject vo = Store.pick(a, "id", "name", "content");
        vo.add("linkUrlGroup", files(a));
        JsonArray tasks = new JsonArray();
        for (JsonObject t : store.where("projectTasks", "activityId", num(a, "id"))) {
            JsonObject tv = Store.pick(t, "id", "name", "content");
            tv.addProperty("submitNo", store.where("projectSubmissions", "taskId", num(t, "id")).size());
            tv.addProperty("submitStatus", mySubmission(req, num(t, "id")) != null ? HAS_SUBMIT : NO_SUBMIT);
            tv.addProperty("taskStatus", taskStatus(t));
            tv.add("linkUrlGroup", files(t));
            tasks.add(tv);
        }
        vo.add("groupTaskVoArr", tasks);
        return Reply.ok("activityVo", vo);
    }

    private JsonArray submissions(Request req, long taskId, long before) {
        List<JsonObject> all = Store.mostFirst(store.where("projectSubmissions", "taskId", taskId), "timestamp");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject s : all) {
            if (before > 0 && num(s, "timestamp") >= before) {
                continue;
            }
            JsonObject vo = Store.pick(s, "id", "content", "submitTime", "timestamp");
            JsonObject who = store.find("teachers", "accountId", num(s, "accountId"));
            JsonObject account = new JsonObject();
            account.addProperty("accountId", num(s, "accountId"));
            account.addProperty("nickname", who == null ? "" : Store.str(who, "nickname"));
            account.addProperty("headUrl", who == null ? "" : Store.str(who, "headUrl"));
            vo.add("accountVo", account);
            vo.addProperty("fileType", 0);
            vo.add("linkUrlGroup", new JsonArray());
            int likes = 0;
            boolean mine = false;
            for (JsonObject l : store.where("likes", "id", num(s, "id"))) {
                likes += num(l, "contentType") == TASK ? 1 : 0;
                mine |= num(l, "contentType") == TASK && num(l, "accountId") == me(req);
            }
            vo.addProperty("likeNo", likes);
            vo.addProperty("likeStatus", mine ? 1 : 2);
            JsonArray replies = taskReplies(num(s, "id"), 0);
            vo.addProperty("commentNo", replies.size());
            vo.add("replyVoArr", replies);
            rows.add(vo);
        }
        return page(rows, 0);
    }

    /** GET /app/project/taskList (id = task, timestamp): the works handed in, newest first, a page after timestamp. */
    JsonObject taskList(Request req) {
        return Reply.ok("taskVoArr", submissions(req, req.longParam("id", 0), req.longParam("timestamp", 0)));
    }

    /** POST /app/project/task (id = task, content): hands in or replaces the reader's work while the task runs. */
    JsonObject submitTask(Request req) {
        JsonObject task = store.find("projectTasks", "id", req.longParam("id", 0));
        if (task == null) {
            return Reply.failed("任务不存在");
        }
        if (taskStatus(task) != PROCESSING) {
            return Reply.failed("任务不在进行中");
        }
        if (req.text("content").isEmpty()) {
            return Reply.failed("请输入任务内容");
        }
        JsonObject s = mySubmission(req, num(task, "id"));
        if (s == null) {
            s = new JsonObject();
            s.addProperty("id", store.nextId("projectSubmissions", "id"));
            s.addProperty("taskId", num(task, "id"));
            s.addProperty("accountId", me(req));
            store.array("projectSubmissions").add(s);
        }
        s.addProperty("content", req.text("content"));
        s.addProperty("submitTime", LocalDate.now().toString());
        s.addProperty("timestamp", System.currentTimeMillis());
        JsonObject reply = Reply.ok("taskVoArr", submissions(req, num(task, "id"), 0));
        reply.addProperty("msg", "提交成功");
        return reply;
    }

    /** The replies to a handed-in work ("taskReplies"), newest first, those older than before (0: all), as ReplyVo. */
    private JsonArray taskReplies(long submissionId, long before) {
        JsonArray arr = new JsonArray();
        for (JsonObject r : Store.mostFirst(store.where("taskReplies", "submissionId", submissionId), "timestamp")) {
            if (before <= 0 || num(r, "timestamp") < before) {
                JsonObject vo = Store.pick(r, "id", "content", "timestamp");
                vo.addProperty("time", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(num(r, "timestamp"))));
                JsonObject who = store.find("teachers", "accountId", num(r, "accountId"));
                if (who == null) {
                    who = store.find("parents", "accountId", num(r, "accountId"));
                }
                vo.add("accountVo", Store.pick(who, "accountId", "nickname", "headUrl"));
                arr.add(vo);
            }
        }
        return arr;
    }

    /** POST /app/system/commentReply (id = a handed-in work, contentType 8, content) -> replyVo; null for other types. */
    JsonObject taskReply(Request req) {
        if (req.intParam("contentType", -1) != TASK) {
            return null;
        }
        JsonObject s = store.find("projectSubmissions", "id", req.longParam("id", 0));
        if (s == null) {
            return Reply.failed("任务不存在");
        }
        if (req.text("content").isEmpty()) {
            return Reply.failed("请输入回复内容");
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", store.nextId("taskReplies", "id"));
        r.addProperty("submissionId", num(s, "id"));
        r.addProperty("accountId", me(req));
        r.addProperty("content", req.text("content"));
        r.addProperty("timestamp", System.currentTimeMillis());
        store.array("taskReplies").add(r);
        JsonObject reply = Reply.ok("回复成功");
        reply.add("replyVo", taskReplies(num(s, "id"), 0).get(0));
        return reply;
    }

    /** GET /app/system/replyList (id = a handed-in work, contentType 8, timestamp) -> replyVoArr; null for other types. */
    JsonObject taskReplyList(Request req) {
        if (req.intParam("contentType", -1) != TASK) {
            return null;
        }
        return Reply.ok("replyVoArr", taskReplies(req.longParam("id", 0), req.longParam("timestamp", 0)));
    }

    // ---- files ----

    private static File filesDir() {
        return new File(Store.seedFile().getParentFile(), "files");
    }

    /** GET /files/NAME: the bytes of a project file or a book's video. */
    void serveFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        File f = new File(filesDir(), name);
        boolean found = !name.contains("..") && f.isFile();
        byte[] bytes = found ? Files.readAllBytes(f.toPath()) : new byte[0];
        ex.sendResponseHeaders(found ? 200 : 404, found ? bytes.length : -1);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
