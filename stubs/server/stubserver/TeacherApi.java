// Part of the server stand-in (stubs/server): a small working replacement of the app's server,
// which cannot be had; see StubServer.
package stubserver;

import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.CertificateStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.DisposeProgressEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.LearningRecordTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.LikeStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TListTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.WorkStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.WorkTypeEnum;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The teacher's work: the home cards (/app/un/homePage), the published works and the students'
 * submissions (/app/wk/*), the classes and students (/app/cls/*), the reading topics and book
 * lists, and the read plans with the books that go into them (/app/un/*; the book search and
 * the collected books are BookApi's).
 *
 * Data: workQuestions are the published works (workType 1 a theme reading, 2 a training; times in
 * seconds; "invalid" once withdrawn); works are the students' submissions (ids from 1001);
 * readPlans and planBooks the students' plans. The status numbers are the app's enums. A
 * student whose certificateStatus is ELIMINATE has left the class. The teacher may change a
 * class's students when the class's teacherIds name them.
 */
public class TeacherApi {
    private static final int PAGE = 10;
    /** ContentTypeEnum.WORK: a like of a submission in "likes". */
    private static final int WORK = 9;
    /** Characters counted for one page read. */
    private static final int WORDS_A_PAGE = 200;

    private final Store store;
    /** accountUUID -> the read plan the teacher last opened; addToPlan and readPlanList use it. */
    private final Map<String, Long> openPlans = new HashMap<String, Long>();

    TeacherApi(Store store) {
        this.store = store;
    }

    // ---- helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else if (v != null) {
                o.addProperty((String) kv[i], v.toString());
            }
        }
        return o;
    }

    static long num(JsonObject o, String field) {
        return Store.number(o, field);
    }

    static boolean flag(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static List<Long> ids(JsonObject o, String field) {
        List<Long> out = new ArrayList<Long>();
        JsonElement e = o.get(field);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsLong());
            }
        }
        return out;
    }

    /** A list parameter sent as JSON array text ("[1,2]"), or comma-joined. */
    static List<Long> idParam(Request req, String name) {
        List<Long> out = new ArrayList<Long>();
        String text = req.text(name);
        try {
            if (text.startsWith("[")) {
                for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
                    out.add(e.getAsLong());
                }
            } else {
                for (String s : req.paramList(name)) {
                    out.add(Long.parseLong(s));
                }
            }
        } catch (RuntimeException e) {
            out.clear();
        }
        return out;
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Today as the loans' dates are written (yyyy-MM-dd). */
    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A loan not returned by its due date, as of today (from today()). */
    static boolean overdue(JsonObject loan, String today) {
        return Store.str(loan, "returnDate") == null && Store.str(loan, "dueDate").compareTo(today) < 0;
    }

    static long teacherId(Request req) {
        return num(req.account, "accountId");
    }

    JsonObject book(long id) {
        return store.find("books", "id", id);
    }

    /** The classes of the teacher's schools. */
    List<JsonObject> schoolClasses(Request req) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (long school : ids(req.account, "schoolIds")) {
            out.addAll(store.where("classes", "schoolId", school));
        }
        return out;
    }

    /** The students still in the class. */
    List<JsonObject> classStudents(long classId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject s : store.where("students", "classId", classId)) {
            if (num(s, "certificateStatus") != CertificateStatusEnum.ELIMINATE.getNo()) {
                out.add(s);
            }
        }
        return out;
    }

    boolean teaches(Request req, JsonObject clazz) {
        return clazz != null && ids(clazz, "teacherIds").contains(teacherId(req));
    }

    List<JsonObject> questionsOf(Request req) {
        return Store.mostFirst(store.where("workQuestions", "teacherId", teacherId(req)), "id");
    }

    /** The teacher's published work with the id, or null. */
    JsonObject question(Request req, long id) {
        JsonObject q = store.find("workQuestions", "id", id);
        return q != null && num(q, "teacherId") == teacherId(req) ? q : null;
    }

    static boolean commented(JsonObject work) {
        long s = num(work, "workStatus");
        return s == WorkStatusEnum.HAS_COMMENTED.getNo() || s == WorkStatusEnum.HAS_SHARE.getNo()
                || s == WorkStatusEnum.REPULSE.getNo();
    }

    static boolean waiting(JsonObject work) {
        return num(work, "workStatus") == WorkStatusEnum.SUBMITTED.getNo();
    }

    int distribution(JsonObject q) {
        int n = 0;
        for (long c : ids(q, "classesIds")) {
            n += classStudents(c).size();
        }
        return n;
    }

    /** Withdrawn, not started, running, or past its end (ended once every submission is commented). */
    int progress(JsonObject q) {
        if (flag(q, "invalid")) {
            return DisposeProgressEnum.HAS_CANCLE.getNo();
        }
        if (now() < num(q, "effectiveTimestamp")) {
            return DisposeProgressEnum.NOT_STARTED.getNo();
        }
        if (now() < num(q, "invalidTimestamp")) {
            return DisposeProgressEnum.PROCESSING.getNo();
        }
        for (JsonObject w : store.where("works", "workQuestionId", num(q, "id"))) {
            if (!commented(w)) {
                return DisposeProgressEnum.HAS_EXPIRED.getNo();
            }
        }
        return DisposeProgressEnum.HAS_ENDED.getNo();
    }

    String classNames(JsonObject q) {
        StringBuilder sb = new StringBuilder();
        for (long c : ids(q, "classesIds")) {
            JsonObject clazz = store.find("classes", "id", c);
            if (clazz != null) {
                sb.append(sb.length() > 0 ? "、" : "").append(Store.str(clazz, "name"));
            }
        }
        return sb.toString();
    }

    /** WorkQuestionListVo. */
    JsonObject questionVo(JsonObject q) {
        int submitted = 0;
        int commentNo = 0;
        for (JsonObject w : store.where("works", "workQuestionId", num(q, "id"))) {
            submitted += num(w, "workStatus") != WorkStatusEnum.UNCOMMITTED.getNo() ? 1 : 0;
            commentNo += commented(w) ? 1 : 0;
        }
        return obj("id", num(q, "id"), "name", Store.str(q, "name"), "classesName", classNames(q),
                "submitNo", submitted, "distributionNo", distribution(q), "commentNo", commentNo,
                "disposeProgress", progress(q), "effectiveTime", time(num(q, "effectiveTimestamp")),
                "invalidTime", time(num(q, "invalidTimestamp")), "workType", num(q, "workType"));
    }

    /** RPBookListVo (also read as BookListVo and PlanBookVo's book fields). */
    JsonObject bookVo(JsonObject b) {
        return Store.pick(b, "id", "name", "author", "coverUrl", "introduction", "difficultyIndex");
    }

    JsonArray books(List<Long> bookIds) {
        JsonArray out = new JsonArray();
        for (long id : bookIds) {
            JsonObject b = book(id);
            if (b != null) {
                out.add(bookVo(b));
            }
        }
        return out;
    }

    /** WorkQuestionVo. */
    JsonObject questionDetail(JsonObject q) {
        List<Long> classes = ids(q, "classesIds");
        return obj("id", num(q, "id"), "name", Store.str(q, "name"), "content", Store.str(q, "content"),
                "classesName", classNames(q), "classesId", classes.isEmpty() ? null : classes.get(0),
                "bookListVoArr", books(ids(q, "bookIds")));
    }

    /** WorkVo. */
    JsonObject workVo(JsonObject w) {
        JsonObject q = store.find("workQuestions", "id", num(w, "workQuestionId"));
        JsonObject s = store.find("students", "id", num(w, "studentId"));
        JsonObject c = s == null ? null : store.find("classes", "id", num(s, "classId"));
        JsonObject vo = Store.pick(w, "id", "content", "comment", "time", "timestamp", "workStatus", "workLevel",
                "pictureUrlArr", "isRecommend");
        vo.addProperty("name", q == null ? "" : Store.str(q, "name"));
        vo.addProperty("studentName", s == null ? "" : Store.str(s, "name"));
        vo.addProperty("headUrl", s == null ? "" : Store.str(s, "headUrl"));
        vo.addProperty("classesName", c == null ? "" : Store.str(c, "name"));
        return vo;
    }

    /** Works newest first, those older than the cursor (0: from the newest), one page. */
    JsonObject workPage(List<JsonObject> works, Request req) {
        works = Store.mostFirst(works, "timestamp");
        long cursor = req.longParam("timestamp", 0);
        int rows = rows(req);
        JsonArray out = new JsonArray();
        for (JsonObject w : works) {
            if ((cursor == 0 || num(w, "timestamp") < cursor) && out.size() < rows) {
                out.add(workVo(w));
            }
        }
        JsonObject r = Reply.ok("workVoArr", out);
        r.addProperty("pageRecordNo", out.size());
        return r;
    }

    /** The request's page size (rowSize), PAGE when not above 0. */
    private static int rows(Request req) {
        int rows = req.intParam("rowSize", PAGE);
        return rows > 0 ? rows : PAGE;
    }

    static JsonArray page(List<JsonObject> all, Request req) {
        int rows = rows(req);
        int from = req.intParam("pageNo", 0) * rows;
        JsonArray out = new JsonArray();
        for (int i = from; i < all.size() && i < from + rows; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    List<JsonObject> worksOfTeacher(Request req) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject q : questionsOf(req)) {
            out.addAll(store.where("works", "workQuestionId", num(q, "id")));
        }
        return out;
    }

    // ---- home ----

    /** GET /app/un/homePage -> HomePageResponseVo: the seeded cards, the work cards with counts. */
    JsonObject homePage(Request req) {
        JsonArray cards = new JsonArray();
        for (JsonElement e : store.array("homeCards")) {
            JsonObject card = e.getAsJsonObject();
            int type = (int) num(card, "listType");
            JsonArray entries = new JsonArray();
            if (type == TListTypeEnum.ADVERT_LIST.getNo()) {
                for (JsonElement a : store.array("adverts")) {
                    entries.add(Store.pick(a.getAsJsonObject(), "id", "title", "fileUrl", "htmlUrl"));
                }
            } else {
                JsonObject entry = Store.pick(card, "title", "subTitle");
                if (type == TListTypeEnum.THEME_LIST.getNo() || type == TListTypeEnum.TRAINING_LIST.getNo()) {
                    int unFinish = 0;
                    int unComment = 0;
                    for (JsonObject q : questionsOf(req)) {
                        boolean theme = num(q, "workType") == WorkTypeEnum.THEME.getNo();
                        if (theme != (type == TListTypeEnum.THEME_LIST.getNo())) {
                            continue;
                        }
                        int p = progress(q);
                        unFinish += p == DisposeProgressEnum.NOT_STARTED.getNo() || p == DisposeProgressEnum.PROCESSING.getNo() ? 1 : 0;
                        for (JsonObject w : store.where("works", "workQuestionId", num(q, "id"))) {
                            unComment += waiting(w) ? 1 : 0;
                        }
                    }
                    entry.addProperty("unFinishNo", unFinish);
                    entry.addProperty("unCommentNo", unComment);
                }
                entries.add(entry);
            }
            cards.add(obj("listType", type, "listVoArr", entries));
        }
        return Reply.ok("homeVoArr", cards);
    }

    // ---- classes and students ----

    /** GET /app/cls/classesList -> SchoolClassesListResponseVo: the teacher's classes by school. */
    JsonObject classesList(Request req) {
        JsonArray schools = new JsonArray();
        for (long id : ids(req.account, "schoolIds")) {
            JsonObject school = store.find("schools", "id", id);
            JsonArray classes = new JsonArray();
            for (JsonObject c : store.where("classes", "schoolId", id)) {
                if (teaches(req, c)) {
                    classes.add(classVo(c));
                }
            }
            schools.add(obj("id", id, "name", school == null ? "" : Store.str(school, "name"), "classesListVoArr", classes));
        }
        return Reply.ok("schoolListVoArr", schools);
    }

    /** ClassesListVo: students and their average reading ability. */
    JsonObject classVo(JsonObject c) {
        List<JsonObject> students = classStudents(num(c, "id"));
        long rai = 0;
        for (JsonObject s : students) {
            JsonObject r = store.find("studentReading", "studentId", num(s, "id"));
            rai += r == null ? 0 : num(r, "rai");
        }
        return obj("id", num(c, "id"), "name", Store.str(c, "name"), "classesName", Store.str(c, "name"),
                "realNo", students.size(), "aveRai", students.isEmpty() ? "0" : String.valueOf(rai / students.size()));
    }

    /** GET /app/cls/gradeClassesList -> ClassesListResponseVo: the grades of the teacher's schools with their classes. */
    JsonObject gradeClassesList(Request req) {
        JsonArray grades = new JsonArray();
        for (long school : ids(req.account, "schoolIds")) {
            for (JsonObject g : store.where("grades", "schoolId", school)) {
                JsonArray classes = new JsonArray();
                for (JsonObject c : store.where("classes", "gradeId", num(g, "id"))) {
                    classes.add(classVo(c));
                }
                grades.add(obj("name", Store.str(g, "name"), "gradeType", num(g, "gradeNo"), "classesVoArr", classes));
            }
        }
        return Reply.ok("gradeVoArr", grades);
    }

    /** StudentListVo. */
    JsonObject studentVo(JsonObject s, String today) {
        long id = num(s, "id");
        JsonObject vo = Store.pick(s, "id", "name", "headUrl");
        JsonObject clazz = store.find("classes", "id", num(s, "classId"));
        JsonObject reading = store.find("studentReading", "studentId", id);
        long status = num(s, "certificateStatus");
        vo.addProperty("certificateStatus", status == 0 ? CertificateStatusEnum.NO_CERTIFICATE.getNo() : status);
        vo.addProperty("classesName", clazz == null ? "" : Store.str(clazz, "name"));
        int borrowed = 0;
        boolean overdue = false;
        for (JsonObject loan : store.where("loans", "studentId", id)) {
            borrowed++;
            overdue |= overdue(loan, today);
        }
        vo.addProperty("borrowNo", borrowed);
        vo.addProperty("overdue", overdue);
        vo.addProperty("rai", reading == null ? 0 : num(reading, "rai"));
        vo.addProperty("readLevel", reading == null ? "L1" : Store.str(reading, "readLevel"));
        vo.addProperty("totalWordCount", reading == null ? "0" : Store.str(reading, "totalWordCount"));
        int submitted = 0;
        int distributed = 0;
        for (JsonElement e : store.array("workQuestions")) {
            if (ids(e.getAsJsonObject(), "classesIds").contains(num(s, "classId"))) {
                distributed++;
            }
        }
        for (JsonObject w : store.where("works", "studentId", id)) {
            submitted += num(w, "workStatus") != WorkStatusEnum.UNCOMMITTED.getNo() ? 1 : 0;
        }
        vo.addProperty("submitNo", submitted);
        vo.addProperty("distributionNo", distributed);
        return vo;
    }

    JsonObject studentsReply(Request req, JsonObject clazz) {
        JsonArray list = new JsonArray();
        String today = today();
        for (JsonObject s : classStudents(num(clazz, "id"))) {
            list.add(studentVo(s, today));
        }
        JsonObject r = Reply.ok("studentListVoArr", list);
        r.addProperty("isPrivilege", teaches(req, clazz));
        return r;
    }

    /** GET /app/cls/studentList (id: class) -> StudentListResponseVo. */
    JsonObject studentList(Request req) {
        JsonObject clazz = store.find("classes", "id", req.longParam("id", -1));
        if (clazz == null || !schoolClasses(req).contains(clazz)) {
            return Reply.failed("班级不存在");
        }
        return studentsReply(req, clazz);
    }

    /** POST /app/cls/student (idArr, certificateStatus) -> the class's students afterwards. */
    JsonObject student(Request req) {
        List<Long> studentIds = idParam(req, "idArr");
        int status = req.intParam("certificateStatus", 0);
        if (studentIds.isEmpty() || status < CertificateStatusEnum.NO_CERTIFICATE.getNo()
                || status > CertificateStatusEnum.ELIMINATE.getNo()) {
            return Reply.failed("参数错误");
        }
        JsonObject clazz = null;
        for (long id : studentIds) {
            JsonObject s = store.find("students", "id", id);
            JsonObject c = s == null ? null : store.find("classes", "id", num(s, "classId"));
            if (!teaches(req, c) || (clazz != null && c != clazz)) {
                return Reply.failed("没有权限管理该学生");
            }
            clazz = c;
        }
        for (long id : studentIds) {
            store.find("students", "id", id).addProperty("certificateStatus", status);
        }
        return studentsReply(req, clazz);
    }

    // ---- published works and submissions ----

    /** GET /app/wk/workQuestionList (listType, pageNo, rowSize) -> WorkQuestionListResponseVo. */
    JsonObject workQuestionList(Request req) {
        boolean theme = req.intParam("listType", 0) == TListTypeEnum.THEME_LIST.getNo();
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject q : questionsOf(req)) {
            if ((num(q, "workType") == WorkTypeEnum.THEME.getNo()) == theme) {
                list.add(questionVo(q));
            }
        }
        return Reply.ok("workQuestionListVoArr", page(list, req));
    }

    /** GET /app/wk/unfinishedQuestionList -> the works not withdrawn and not ended. */
    JsonObject unfinishedQuestionList(Request req) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject q : questionsOf(req)) {
            int p = progress(q);
            if (p != DisposeProgressEnum.HAS_CANCLE.getNo() && p != DisposeProgressEnum.HAS_ENDED.getNo()) {
                list.add(questionVo(q));
            }
        }
        return Reply.ok("workQuestionListVoArr", page(list, req));
    }

    /** POST /app/wk/workQuestionTime (id, invalidTimestamp): a new end time. */
    JsonObject workQuestionTime(Request req) {
        JsonObject q = question(req, req.longParam("id", -1));
        long end = req.longParam("invalidTimestamp", -1);
        if (q == null) {
            return Reply.failed("活动不存在");
        }
        if (end < num(q, "effectiveTimestamp")) {
            return Reply.failed("截止时间不能早于开始时间");
        }
        q.addProperty("invalidTimestamp", end);
        return Reply.ok("修改成功");
    }

    /** POST /app/wk/invalid (id): withdraws a work that has not started. */
    JsonObject invalid(Request req) {
        JsonObject q = question(req, req.longParam("id", -1));
        if (q == null) {
            return Reply.failed("活动不存在");
        }
        if (progress(q) != DisposeProgressEnum.NOT_STARTED.getNo()) {
            return Reply.failed("活动已开始，不能作废");
        }
        q.addProperty("invalid", true);
        return Reply.ok("已作废");
    }

    /** GET /app/wk/workQuestion (id) -> WorkGetResponseVo with the work's detail. */
    JsonObject workQuestionGet(Request req) {
        JsonObject q = question(req, req.longParam("id", -1));
        return q == null ? Reply.failed("活动不存在") : Reply.ok("workQuestionVo", questionDetail(q));
    }

    /** POST /app/wk/workQuestion (WorkQuestionReq): publishes a theme reading to the classes. */
    JsonObject workQuestionPost(Request req) {
        List<Long> classIds = idParam(req, "idArr");
        if (req.text("name").isEmpty() || req.text("content").isEmpty()) {
            return Reply.failed("请填写活动主题和要求");
        }
        if (classIds.isEmpty()) {
            return Reply.failed("请选择班级");
        }
        List<JsonObject> allowed = schoolClasses(req);
        for (long id : classIds) {
            if (!allowed.contains(store.find("classes", "id", id))) {
                return Reply.failed("班级不存在");
            }
        }
        long start = req.longParam("effectiveTimestamp", now());
        long end = req.longParam("invalidTimestamp", start + 7 * 24 * 3600);
        if (end <= start) {
            return Reply.failed("截止时间不能早于开始时间");
        }
        JsonArray classes = new JsonArray();
        for (long id : classIds) {
            classes.add(id);
        }
        JsonArray bookIds = new JsonArray();
        for (long id : idParam(req, "bookIdArr")) {
            if (book(id) != null) {
                bookIds.add(id);
            }
        }
        JsonObject q = obj("id", store.nextId("workQuestions", "id"), "teacherId", teacherId(req),
                "workType", WorkTypeEnum.THEME.getNo(), "name", req.text("name"), "content", req.text("content"),
                "classesIds", classes, "bookIds", bookIds, "effectiveTimestamp", start, "invalidTimestamp", end);
        store.array("workQuestions").add(q);
        return Reply.ok("布置成功");
    }

    /** GET /app/wk/workList (id: published work, timestamp) -> its submissions. */
    JsonObject workList(Request req) {
        JsonObject q = question(req, req.longParam("id", -1));
        if (q == null) {
            return Reply.failed("活动不存在");
        }
        return workPage(store.where("works", "workQuestionId", num(q, "id")), req);
    }

    /** GET /app/wk/uncommentedWork (timestamp) -> the submissions waiting for a comment. */
    JsonObject uncommentedWork(Request req) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject w : worksOfTeacher(req)) {
            if (waiting(w)) {
                list.add(w);
            }
        }
        return workPage(list, req);
    }

    /** GET /app/wk/uncommentedWorkNo -> UncommentedWorkNoResponseVo. */
    JsonObject uncommentedWorkNo(Request req) {
        int n = 0;
        for (JsonObject w : worksOfTeacher(req)) {
            n += waiting(w) ? 1 : 0;
        }
        JsonObject r = Reply.ok();
        r.addProperty("workNo", n);
        return r;
    }

    /** GET /app/wk/workListByStudent (id: student, timestamp) -> the student's submissions. */
    JsonObject workListByStudent(Request req) {
        JsonObject s = store.find("students", "id", req.longParam("id", -1));
        if (s == null || !schoolClasses(req).contains(store.find("classes", "id", num(s, "classId")))) {
            return Reply.failed("学生不存在");
        }
        return workPage(store.where("works", "studentId", num(s, "id")), req);
    }

    /** The submission with the request's id, when it belongs to one of the teacher's works. */
    JsonObject ownWork(Request req) {
        JsonObject w = store.find("works", "id", req.longParam("id", -1));
        return w != null && question(req, num(w, "workQuestionId")) != null ? w : null;
    }

    /** POST /app/wk/work (TWorkReq: id, comment, workStatus, workLevel): comments a submission. */
    JsonObject workPost(Request req) {
        if (ReadTrainApi.myStudent(req) != 0) {
            return handIn(req);
        }
        JsonObject w = ownWork(req);
        if (w == null) {
            return Reply.failed("作业不存在");
        }
        int status = req.intParam("workStatus", -1);
        if (status != WorkStatusEnum.HAS_COMMENTED.getNo() && status != WorkStatusEnum.REPULSE.getNo()) {
            return Reply.failed("点评状态错误");
        }
        w.addProperty("workStatus", status);
        w.addProperty("workLevel", req.intParam("workLevel", 0));
        w.addProperty("comment", req.text("comment"));
        return Reply.ok("点评成功");
    }

    /**
     * The published work with the id given to the parent's default student (not withdrawn), or
     * null; "mine" gets the student's own submission of it, if any.
     */
    JsonObject studentQuestion(Request req, long id, JsonObject[] mine) {
        for (JsonObject q : questionsFor(req)) {
            if (num(q, "id") == id) {
                for (JsonObject w : store.where("works", "workQuestionId", id)) {
                    mine[0] = num(w, "studentId") == ReadTrainApi.myStudent(req) ? w : mine[0];
                }
                return q;
            }
        }
        return null;
    }

    /** POST /app/wk/work from a parent (WorkReq: id of the published work, content): hands the student's work in. */
    JsonObject handIn(Request req) {
        JsonObject[] mine = {null};
        JsonObject q = studentQuestion(req, req.longParam("id", -1), mine);
        if (q == null) {
            return Reply.failed("作业不存在");
        }
        if (mine[0] != null) {
            return Reply.failed("作业已经提交过了");
        }
        if (progress(q) != DisposeProgressEnum.PROCESSING.getNo()) {
            return Reply.failed("不在作业提交时间内");
        }
        if (req.text("content").isEmpty()) {
            return Reply.failed("请输入内容");
        }
        store.array("works").add(obj("id", store.nextId("works", "id"), "workQuestionId", num(q, "id"),
                "studentId", ReadTrainApi.myStudent(req), "content", req.text("content"), "pictureUrlArr", new JsonArray(),
                "time", new SimpleDateFormat("MM-dd HH:mm").format(new Date()), "timestamp", now(),
                "workStatus", WorkStatusEnum.SUBMITTED.getNo(), "workLevel", 0, "comment", "",
                "isRecommend", false, "likeNo", 0));
        return Reply.ok("提交成功");
    }

    /**
     * GET /app/wk/work (id: a submission or a published work) -> WorkGetResponseVo. A parent gets
     * a work given to the default student, with the student's own submission if any.
     */
    JsonObject workGet(Request req) {
        if (ReadTrainApi.myStudent(req) != 0) {
            JsonObject[] mine = {null};
            JsonObject q = studentQuestion(req, req.longParam("id", -1), mine);
            if (q == null) {
                return Reply.failed("作业不存在");
            }
            JsonObject r = Reply.ok("workQuestionVo", questionDetail(q));
            if (mine[0] != null) {
                r.add("workVo", workVo(mine[0]));
            }
            return r;
        }
        JsonObject w = ownWork(req);
        JsonObject q = w != null ? question(req, num(w, "workQuestionId")) : question(req, req.longParam("id", -1));
        if (q == null) {
            return Reply.failed("作业不存在");
        }
        JsonObject r = Reply.ok("workQuestionVo", questionDetail(q));
        if (w != null) {
            r.add("workVo", workVo(w));
        }
        return r;
    }

    /** POST /app/wk/workRecommend (id, recommendType 1 recommend, 2 withdraw). */
    JsonObject workRecommend(Request req) {
        JsonObject w = ownWork(req);
        if (w == null) {
            return Reply.failed("作业不存在");
        }
        w.addProperty("isRecommend", req.intParam("recommendType", 1) == 1);
        return Reply.ok();
    }

    /** POST /app/wk/like (id, likeType 1 like / 2 cancel): the account's like of a submission ("likes", contentType 9). */
    JsonObject like(Request req) {
        JsonObject w = store.find("works", "id", req.longParam("id", -1));
        if (w == null) {
            return Reply.failed("作业不存在");
        }
        JsonObject mine = myLike(req, num(w, "id"));
        int likeType = req.intParam("likeType", 0);
        if (likeType == LikeStatusEnum.HAS_LIKE.getNo()) {
            if (mine == null) {
                store.array("likes").add(obj("contentType", WORK, "id", num(w, "id"), "accountId", teacherId(req)));
            }
        } else if (likeType == LikeStatusEnum.UN_LIKE.getNo()) {
            store.array("likes").remove(mine);
        } else {
            return Reply.failed("参数错误");
        }
        return Reply.ok();
    }

    private JsonObject myLike(Request req, long workId) {
        for (JsonObject l : store.where("likes", "id", workId)) {
            if (num(l, "contentType") == WORK && num(l, "accountId") == teacherId(req)) {
                return l;
            }
        }
        return null;
    }

    /** The published works the account sees: a teacher's own, or those given to the student's class. */
    List<JsonObject> questionsFor(Request req) {
        JsonObject s = store.find("students", "id", ReadTrainApi.myStudent(req));
        if (s == null) {
            return questionsOf(req);
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : store.array("workQuestions")) {
            JsonObject q = e.getAsJsonObject();
            if (ids(q, "classesIds").contains(num(s, "classId")) && !flag(q, "invalid")) {
                out.add(q);
            }
        }
        return Store.mostFirst(out, "id");
    }

    /**
     * GET /app/wk/workListForType (learningRecordType 2 themes, 3 trainings) -> WorkListResponseVo:
     * the published works of that type (id = the published work). For a parent, the student's
     * state in each; for a teacher, the state of the submissions: none yet, some waiting for a
     * comment, or all commented.
     */
    JsonObject workListForType(Request req) {
        int recordType = req.intParam("learningRecordType", 0);
        // workType 1 a theme reading, 2 a training
        long workType = recordType == LearningRecordTypeEnum.THEME.getNo() ? WorkTypeEnum.THEME.getNo()
                : recordType == LearningRecordTypeEnum.TRAINING.getNo() ? 2 : -1;
        long student = ReadTrainApi.myStudent(req);
        JsonArray list = new JsonArray();
        for (JsonObject q : questionsFor(req)) {
            if (num(q, "workType") != workType) {
                continue;
            }
            JsonObject w = null;
            boolean any = false;
            boolean waiting = false;
            for (JsonObject x : store.where("works", "workQuestionId", num(q, "id"))) {
                w = num(x, "studentId") == student ? x : w;
                any = true;
                waiting |= waiting(x);
            }
            long status = student != 0 ? (w == null ? WorkStatusEnum.UNCOMMITTED.getNo() : num(w, "workStatus"))
                    : !any ? WorkStatusEnum.UNCOMMITTED.getNo()
                    : waiting ? WorkStatusEnum.SUBMITTED.getNo() : WorkStatusEnum.HAS_COMMENTED.getNo();
            list.add(obj("id", num(q, "id"), "name", Store.str(q, "name"), "effectiveTime", time(num(q, "effectiveTimestamp")),
                    "workType", workType, "workStatus", status, "workLevel", w == null ? 0 : num(w, "workLevel"),
                    "disposeProgress", progress(q), "correctRatio", w == null ? 0 : num(w, "correctRatio")));
        }
        return Reply.ok("workListVoArr", list);
    }

    /**
     * GET /app/wk/submited (id: a published work, or one of its submissions) -> SubmitedWorkResponseVo:
     * every student the work was given to, with their submission (likes counted, the account's own
     * like) or an uncommitted row.
     */
    JsonObject submited(Request req) {
        long id = req.longParam("id", -1);
        JsonObject sub = store.find("works", "id", id);
        long qid = sub != null ? num(sub, "workQuestionId") : id;
        JsonObject q = null;
        for (JsonObject x : questionsFor(req)) {
            q = num(x, "id") == qid ? x : q;
        }
        if (q == null) {
            return Reply.failed("作业不存在");
        }
        JsonArray list = new JsonArray();
        for (long c : ids(q, "classesIds")) {
            JsonObject clazz = store.find("classes", "id", c);
            for (JsonObject s : classStudents(c)) {
                JsonObject w = null;
                for (JsonObject x : store.where("works", "studentId", num(s, "id"))) {
                    w = num(x, "workQuestionId") == qid ? x : w;
                }
                JsonObject vo;
                if (w == null) {
                    vo = obj("name", Store.str(q, "name"), "studentName", Store.str(s, "name"), "headUrl", Store.str(s, "headUrl"),
                            "classesName", Store.str(clazz, "name"), "workStatus", WorkStatusEnum.UNCOMMITTED.getNo());
                } else {
                    vo = workVo(w);
                    vo.addProperty("likeNo", num(w, "likeNo") + likesOf(num(w, "id")));
                    vo.addProperty("likeStatus", (myLike(req, num(w, "id")) != null ? LikeStatusEnum.HAS_LIKE : LikeStatusEnum.UN_LIKE).getNo());
                }
                list.add(vo);
            }
        }
        return Reply.ok("workVoArr", list);
    }

    private int likesOf(long workId) {
        int n = 0;
        for (JsonObject l : store.where("likes", "id", workId)) {
            n += num(l, "contentType") == WORK ? 1 : 0;
        }
        return n;
    }

    /** GET /app/wk/commentTemplateArr -> the comment templates. */
    JsonObject commentTemplateArr(Request req) {
        return Reply.ok("commentTemplateArr", store.array("commentTemplates").deepCopy());
    }

    // ---- topics and book lists ----

    /** GET /app/wk/themeReadingList -> the topic groups. */
    JsonObject themeReadingList(Request req) {
        return Reply.ok("themeReadingArr", store.array("themeGroups").deepCopy());
    }

    /** ThemeBookListVo. */
    static JsonObject bookListVo(JsonObject l) {
        JsonObject vo = Store.pick(l, "gradeBookListId", "title", "remark", "gradeTypeName");
        vo.addProperty("bookNo", ids(l, "bookIds").size());
        return vo;
    }

    /** GET /app/wk/themeBookList (id: topic, gradeType) -> the topic's book lists for the grade. */
    JsonObject themeBookList(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject l : store.where("themeBookLists", "themeId", req.longParam("id", -1))) {
            if (num(l, "gradeType") == req.longParam("gradeType", -1)) {
                out.add(bookListVo(l));
            }
        }
        return Reply.ok("themeBookArr", out);
    }

    /** GET /app/wk/bookListBooksArr (idArr: book lists) -> their books, each once. */
    JsonObject bookListBooksArr(Request req) {
        Set<Long> bookIds = new LinkedHashSet<Long>();
        for (long id : idParam(req, "idArr")) {
            JsonObject l = store.find("themeBookLists", "gradeBookListId", id);
            if (l != null) {
                bookIds.addAll(ids(l, "bookIds"));
            }
        }
        return Reply.ok("bookListVoArr", books(new ArrayList<Long>(bookIds)));
    }

    /** GET /app/wk/themeBookListInfo (id: book list) -> its books. */
    JsonObject themeBookListInfo(Request req) {
        JsonObject l = store.find("themeBookLists", "gradeBookListId", req.longParam("id", -1));
        return l == null ? Reply.failed("书单不存在") : Reply.ok("bookVoArr", books(ids(l, "bookIds")));
    }

    // ---- read plans ----

    /** The plan when its student is in one of the teacher's schools, or is one of the parent's children. */
    JsonObject plan(Request req, long id) {
        JsonObject p = store.find("readPlans", "id", id);
        JsonObject s = p == null ? null : store.find("students", "id", num(p, "studentId"));
        return s != null && (schoolClasses(req).contains(store.find("classes", "id", num(s, "classId")))
                || ids(req.account, "studentIds").contains(num(s, "id"))) ? p : null;
    }

    /**
     * The plan the requests without an id mean: for a parent (an account with studentIds) the
     * current plan of their current student, for a teacher the plan they opened last.
     */
    JsonObject openPlan(Request req) {
        if (req.account.has("studentIds")) {
            return currentPlan(num(req.account, "defaultStudentId"));
        }
        return plan(req, openPlans.containsKey(uuid(req)) ? openPlans.get(uuid(req)) : -1);
    }

    /** The student's current read plan, or null. */
    JsonObject currentPlan(long studentId) {
        for (JsonObject p : store.where("readPlans", "studentId", studentId)) {
            if (flag(p, "isCurrent")) {
                return p;
            }
        }
        return null;
    }

    JsonObject wordCount(JsonObject p) {
        long finish = 0;
        for (JsonObject pb : store.where("planBooks", "planId", num(p, "id"))) {
            finish += num(pb, "readPagesNo") * WORDS_A_PAGE;
        }
        long target = num(p, "targetWords");
        return obj("finish", finish, "target", target, "completionRatio", target == 0 ? 0.0 : finish * 100.0 / target);
    }

    /** ReadPlanListVo. */
    JsonObject planListVo(JsonObject p) {
        return obj("id", num(p, "id"), "timestamp", num(p, "timestamp"), "name", Store.str(p, "name"),
                "range", Store.str(p, "range"), "wordCount", wordCount(p));
    }

    JsonObject plansOf(Request req, long studentId) {
        List<JsonObject> plans = Store.mostFirst(store.where("readPlans", "studentId", studentId), "timestamp");
        long cursor = req.longParam("timestamp", 0);
        JsonArray out = new JsonArray();
        for (JsonObject p : plans) {
            if ((cursor == 0 || num(p, "timestamp") < cursor) && plan(req, num(p, "id")) != null) {
                out.add(planListVo(p));
            }
        }
        return Reply.ok("readPlanListVoArr", out);
    }

    /** GET /app/cls/readPlanList (id: student, timestamp) -> the student's plans, newest first. */
    JsonObject readPlanList(Request req) {
        return plansOf(req, req.longParam("id", -1));
    }

    /** GET /app/un/readPlanList -> the plans of the student whose plan is open. */
    JsonObject planRange(Request req) {
        JsonObject open = openPlan(req);
        return open == null ? Reply.failed("请先打开阅读计划") : plansOf(req, num(open, "studentId"));
    }

    static String uuid(Request req) {
        return Store.str(req.account, "accountUUID");
    }

    /**
     * GET /app/un/readPlan and /app/cls/readPlan (id, else the open plan: see openPlan) ->
     * ReadPlanResponseVo; the plan becomes the open one.
     */
    JsonObject readPlan(Request req) {
        JsonObject p = req.param("id") != null ? plan(req, req.longParam("id", -1)) : openPlan(req);
        if (p == null) {
            return Reply.failed("阅读计划不存在");
        }
        openPlans.put(uuid(req), num(p, "id"));
        JsonArray borrowed = new JsonArray();
        JsonArray notBorrowed = new JsonArray();
        JsonArray finished = new JsonArray();
        int finishNo = 0;
        int signInNo = 0;
        List<JsonObject> loans = store.where("loans", "studentId", num(p, "studentId"));
        for (JsonObject pb : store.where("planBooks", "planId", num(p, "id"))) {
            JsonObject b = book(num(pb, "bookId"));
            long pages = num(b, "pageNo");
            JsonObject vo = obj("id", num(pb, "id"), "bookId", num(b, "id"), "name", Store.str(b, "name"),
                    "coverUrl", Store.str(b, "coverUrl"), "difficultyIndex", num(b, "difficultyIndex"),
                    "addBookChannel", num(pb, "addBookChannel"), "content", Store.str(pb, "content"),
                    "readPagesNo", num(pb, "readPagesNo"), "totalPageNo", pages, "signInNo", num(pb, "signInNo"),
                    "isSignIn", flag(pb, "isSignIn"));
            signInNo += num(pb, "signInNo");
            boolean onLoan = false;
            for (JsonObject loan : loans) {
                onLoan |= num(loan, "bookId") == num(b, "id") && Store.str(loan, "returnDate") == null;
            }
            if (num(pb, "readPagesNo") >= pages) {
                finishNo++;
                vo.addProperty("bookReadingMsg", "已读完");
                finished.add(vo);
            } else if (onLoan) {
                vo.addProperty("bookReadingMsg", "在借阅中");
                borrowed.add(vo);
            } else {
                vo.addProperty("bookReadingMsg", "待借阅");
                notBorrowed.add(vo);
            }
        }
        JsonObject plan = obj("name", Store.str(p, "name"), "range", Store.str(p, "range"), "wordCount", wordCount(p),
                "finishNo", finishNo, "signInNo", signInNo, "isCurrent", flag(p, "isCurrent"),
                "assessment", Store.str(p, "assessment"), "score", num(p, "score"), "mainBookLabelArr", p.get("labels").deepCopy(),
                "hasBorrowBookArr", borrowed, "notBorrowBookArr", notBorrowed, "finishedBookArr", finished);
        return Reply.ok("readPlanVo", plan);
    }

    /** The plan book with the request's id, in a plan the teacher may see. */
    JsonObject planBook(Request req) {
        JsonObject pb = store.find("planBooks", "id", req.longParam("id", -1));
        return pb != null && plan(req, num(pb, "planId")) != null ? pb : null;
    }

    /** POST /app/un/signIn (id: plan book, readPageNo) -> SignInResponseVo. */
    JsonObject signIn(Request req) {
        JsonObject pb = planBook(req);
        if (pb == null) {
            return Reply.failed("图书不在计划中");
        }
        long pages = Math.min(req.longParam("readPageNo", 0), num(book(num(pb, "bookId")), "pageNo"));
        pb.addProperty("readPagesNo", Math.max(pages, num(pb, "readPagesNo")));
        pb.addProperty("signInNo", num(pb, "signInNo") + 1);
        pb.addProperty("isSignIn", true);
        JsonObject r = Reply.ok("签到成功");
        r.addProperty("signInNo", num(pb, "signInNo"));
        r.addProperty("readPageNo", num(pb, "readPagesNo"));
        return r;
    }

    /** POST /app/un/deletePlan (id: plan book): takes the book out of its plan. */
    JsonObject deletePlan(Request req) {
        JsonObject pb = planBook(req);
        if (pb == null) {
            return Reply.failed("图书不在计划中");
        }
        store.array("planBooks").remove(pb);
        return Reply.ok("已移除");
    }

    /** POST /app/un/addToPlan (addPlanArr: books as JSON) -> adds the books not in the open plan yet. */
    JsonObject addToPlan(Request req) {
        JsonObject p = openPlan(req);
        if (p == null) {
            return Reply.failed("请先打开阅读计划");
        }
        JsonArray books;
        try {
            books = JsonParser.parseString(req.text("addPlanArr")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.failed("参数错误");
        }
        for (JsonElement e : books) {
            long bookId = num(e.getAsJsonObject(), "id");
            boolean there = false;
            for (JsonObject pb : store.where("planBooks", "planId", num(p, "id"))) {
                there |= num(pb, "bookId") == bookId;
            }
            if (!there && book(bookId) != null) {
                long channel = num(e.getAsJsonObject(), "addBookChannel");
                store.array("planBooks").add(obj("id", store.nextId("planBooks", "id"), "planId", num(p, "id"), "bookId", bookId,
                        "addBookChannel", channel == 0 ? AddBookChannelEnum.PLAN_ADD_BOOK.getNo() : channel,
                        "readPagesNo", 0, "signInNo", 0, "content", ""));
            }
        }
        return Reply.ok("添加成功");
    }

    List<Long> chosenInterests(Request req) {
        JsonObject choice = store.find("interestChoices", "accountId", teacherId(req));
        return choice == null ? new ArrayList<Long>() : ids(choice, "interestIds");
    }

    /** GET /app/un/bookListInterest -> the interests, those the teacher chose selected. */
    JsonObject bookListInterest(Request req) {
        List<Long> chosen = chosenInterests(req);
        JsonArray out = new JsonArray();
        for (JsonElement e : store.array("bookListInterests")) {
            JsonObject vo = e.getAsJsonObject().deepCopy();
            vo.addProperty("selected", chosen.contains(num(vo, "id")));
            out.add(vo);
        }
        return Reply.ok("bookListInterestVoArr", out);
    }

    /** POST /app/un/bookListInterest (idArr) -> stores the chosen interests, then as the GET. */
    JsonObject postBookListInterest(Request req) {
        JsonObject choice = store.find("interestChoices", "accountId", teacherId(req));
        if (choice == null) {
            choice = obj("accountId", teacherId(req));
            store.array("interestChoices").add(choice);
        }
        JsonArray chosen = new JsonArray();
        for (long id : idParam(req, "idArr")) {
            if (store.find("bookListInterests", "id", id) != null) {
                chosen.add(id);
            }
        }
        choice.add("interestIds", chosen);
        return bookListInterest(req);
    }

    /** GET /app/un/interestBookList -> the book lists of the chosen interests (all when none is chosen). */
    JsonObject interestBookList(Request req) {
        List<Long> chosen = chosenInterests(req);
        JsonArray out = new JsonArray();
        for (JsonElement e : store.array("themeBookLists")) {
            JsonObject l = e.getAsJsonObject();
            if (chosen.isEmpty() || chosen.contains(num(l, "interestId"))) {
                out.add(bookListVo(l));
            }
        }
        return Reply.ok("interestBookArr", out);
    }

    /** GET /app/un/interestBookListInfo (id: book list) -> its books. */
    JsonObject interestBookListInfo(Request req) {
        JsonObject l = store.find("themeBookLists", "gradeBookListId", req.longParam("id", -1));
        return l == null ? Reply.failed("书单不存在") : Reply.ok("bookListVoArr", books(ids(l, "bookIds")));
    }
}
