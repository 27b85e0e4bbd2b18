// Part of the server stand-in (stubs/server): a small working replacement of the app's server,
// which cannot be had; see StubServer.
package stubserver;

import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ReportCombinationTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ReportShowTypeEnum;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The reading statistics (/app/un/getTeacherPermission, getBorrowReport, getBookBySchool),
 * computed from the seeded loans and the school's book holdings. A permission's dataArr entries
 * are the report filters: an id with its schoolAdminLevelType, 1 a school, 2 a grade, 3 a class.
 */
public class StatisticsApi {
    static final int SCHOOL = 1;
    static final int GRADE = 2;
    static final int CLASS = 3;

    private final Store store;
    private final TeacherApi teachers;

    StatisticsApi(Store store, TeacherApi teachers) {
        this.store = store;
        this.teachers = teachers;
    }

    /** GET /app/un/getTeacherPermission -> the teacher's permissions, in seed order. */
    JsonObject getTeacherPermission(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject p : store.where("teacherPermissions", "teacherId", TeacherApi.teacherId(req))) {
            out.add(Store.without(p, "teacherId"));
        }
        return Reply.ok("teacherPermissionArr", out);
    }

    /** The filter the request names, when one of the teacher's permissions allows it. */
    private boolean allowed(Request req, long id, int level) {
        for (JsonObject p : store.where("teacherPermissions", "teacherId", TeacherApi.teacherId(req))) {
            for (JsonElement e : p.getAsJsonArray("dataArr")) {
                JsonObject d = e.getAsJsonObject();
                if (TeacherApi.num(d, "id") == id && TeacherApi.num(d, "schoolAdminLevelType") == level) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The classes in the filter's scope. */
    private List<JsonObject> scopeClasses(long id, int level) {
        if (level == CLASS) {
            List<JsonObject> one = new ArrayList<JsonObject>();
            JsonObject c = store.find("classes", "id", id);
            if (c != null) {
                one.add(c);
            }
            return one;
        }
        return store.where("classes", level == GRADE ? "gradeId" : "schoolId", id);
    }

    static JsonObject rlement(String name, long no, String noStr, long total, String explain) {
        double share = total == 0 ? 0 : no * 100.0 / total;
        return TeacherApi.obj("name", name, "no", no, "noStr", noStr, "proportion", share,
                "proportionStr", String.format(Locale.US, "%.1f%%", share), "explain", explain);
    }

    static JsonObject group(String name, ReportShowTypeEnum show, JsonArray rlements) {
        return TeacherApi.obj("name", name, "reportShowType", show.getNo(), "rlementArr", rlements);
    }

    static JsonObject report(String name, ReportCombinationTypeEnum combination, ReportShowTypeEnum show, JsonObject... groups) {
        JsonArray arr = new JsonArray();
        for (JsonObject g : groups) {
            arr.add(g);
        }
        return TeacherApi.obj("name", name, "reportCombinationType", combination.getNo(), "reportShowType", show.getNo(), "groupArr", arr);
    }

    /**
     * GET /app/un/getBorrowReport (id, schoolAdminLevelType) -> two reports over the loans of the
     * students in scope (not those removed from a class): an overview (totals and loans by class
     * or, for one class, by student) and the shares of the loans by book category and by state.
     */
    JsonObject getBorrowReport(Request req) {
        long id = req.longParam("id", -1);
        int level = req.intParam("schoolAdminLevelType", 0);
        if (!allowed(req, id, level)) {
            return Reply.failed("没有查看该统计的权限");
        }
        String today = TeacherApi.today();
        Map<String, Long> byUnit = new LinkedHashMap<String, Long>();
        Map<String, Long> byCategory = new LinkedHashMap<String, Long>();
        long loans = 0;
        long readers = 0;
        long open = 0;
        long overdue = 0;
        for (JsonObject c : scopeClasses(id, level)) {
            if (level != CLASS) {
                byUnit.put(Store.str(c, "name"), 0L);
            }
            for (JsonObject s : teachers.classStudents(TeacherApi.num(c, "id"))) {
                List<JsonObject> own = store.where("loans", "studentId", TeacherApi.num(s, "id"));
                String unit = level == CLASS ? Store.str(s, "name") : Store.str(c, "name");
                byUnit.merge(unit, (long) own.size(), Long::sum);
                loans += own.size();
                readers += own.isEmpty() ? 0 : 1;
                for (JsonObject loan : own) {
                    String category = Store.str(store.find("books", "id", TeacherApi.num(loan, "bookId")), "category");
                    byCategory.merge(category, 1L, Long::sum);
                    open += Store.str(loan, "returnDate") == null ? 1 : 0;
                    overdue += TeacherApi.overdue(loan, today) ? 1 : 0;
                }
            }
        }
        JsonArray totals = new JsonArray();
        totals.add(rlement("借阅册数", loans, loans + "本", loans, "统计范围内的全部借阅"));
        totals.add(rlement("借阅人数", readers, readers + "人", readers, "至少借过一本书的学生"));
        totals.add(rlement("在借册数", open, open + "本", loans, "尚未归还"));
        totals.add(rlement("逾期册数", overdue, overdue + "本", loans, "超过应还日期未还"));
        JsonArray units = new JsonArray();
        for (Map.Entry<String, Long> e : byUnit.entrySet()) {
            units.add(rlement(e.getKey(), e.getValue(), e.getValue() + "本", loans, ""));
        }
        JsonArray categories = new JsonArray();
        for (Map.Entry<String, Long> e : byCategory.entrySet()) {
            categories.add(rlement(e.getKey(), e.getValue(), e.getValue() + "本", loans, ""));
        }
        JsonArray states = new JsonArray();
        states.add(rlement("在借", open, open + "本", loans, ""));
        states.add(rlement("已还", loans - open, (loans - open) + "本", loans, ""));
        JsonArray reports = new JsonArray();
        reports.add(report("借阅概况", ReportCombinationTypeEnum.BY_ORDER, ReportShowTypeEnum.TEXT_LIST,
                group("借阅总览", ReportShowTypeEnum.TEXT_LIST, totals),
                group(level == CLASS ? "学生借阅" : "班级借阅", ReportShowTypeEnum.HISTOGRAM, units)));
        reports.add(report("借阅分布", ReportCombinationTypeEnum.BY_CHOOSE, ReportShowTypeEnum.PIE_CHART,
                group("图书类别", ReportShowTypeEnum.PIE_CHART, categories),
                group("借阅状态", ReportShowTypeEnum.PIE_CHART, states)));
        return Reply.ok("borrowReportArr", reports);
    }

    /** GET /app/un/getBookBySchool -> the holdings of the teacher's first school, one group per category. */
    JsonObject getBookBySchool(Request req) {
        List<Long> schools = TeacherApi.ids(req.account, "schoolIds");
        Map<String, Long> copies = new LinkedHashMap<String, Long>();
        Map<String, Long> titles = new LinkedHashMap<String, Long>();
        long total = 0;
        for (JsonObject sb : store.where("schoolBooks", "schoolId", schools.isEmpty() ? -1 : schools.get(0))) {
            String category = Store.str(store.find("books", "id", TeacherApi.num(sb, "bookId")), "category");
            long n = TeacherApi.num(sb, "copies");
            copies.merge(category, n, Long::sum);
            titles.merge(category, 1L, Long::sum);
            total += n;
        }
        JsonArray groups = new JsonArray();
        for (String category : copies.keySet()) {
            JsonArray r = new JsonArray();
            r.add(rlement("藏书册数", copies.get(category), copies.get(category) + "册", total, ""));
            r.add(rlement("图书种数", titles.get(category), titles.get(category) + "种", titles.get(category), ""));
            groups.add(group(category, ReportShowTypeEnum.TEXT_LIST, r));
        }
        return Reply.ok("bookBySchool", TeacherApi.obj("bookNo", total, "bookTypeNo", copies.size(), "groupArr", groups));
    }
}
