// Part of the server stand-in (stubs/server): a small working replacement of the app's server,
// which cannot be had; see StubServer.
package stubserver;

import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.WorkTypeEnum;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The web pages the teacher screens open (/h5/...), plain HTML computed from the data: the
 * trainings of the chosen classes, one training, its submissions, the scheduled trainings, an
 * advert, a reading barrier and the PK game of one. Pages with a token show the signed-in teacher's
 * data; WebActivity (the barrier screens) names the reader by account id (shinyuserid) instead. A
 * link on the training pages calls the app's JS bridge (FFAndroid.goToHomeworkListView) to open the
 * training list; the barrier and PK pages hand their result to it (GoToBarrierResult,
 * GoToBarrierPKResult).
 */
public class H5Pages {
    private final Store store;
    private final TeacherApi api;
    private final ReadTrainApi train;

    H5Pages(Store store, TeacherApi api, ReadTrainApi train) {
        this.store = store;
        this.api = api;
        this.train = train;
    }

    void serve(HttpExchange ex, Request req) throws IOException {
        String body;
        synchronized (store) {
            body = page(req);
        }
        int status = body == null ? 404 : 200;
        byte[] bytes = html(body == null ? "页面不存在" : body).getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String html(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title(body) + "</title></head><body>"
                + body + "</body></html>";
    }

    private static String title(String body) {
        int at = body.indexOf("<h3>");
        return at < 0 ? "" : body.substring(at + 4, body.indexOf("</h3>"));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static final String TRAININGS_LINK = "<p><a href=\"javascript:FFAndroid.goToHomeworkListView()\">全部训练</a></p>";

    private String page(Request req) {
        String path = req.path.substring(req.path.indexOf("/h5/")); // after the server's prefix
        if (path.equals("/h5/advert")) {
            JsonObject a = store.find("adverts", "id", req.longParam("id", -1));
            return a == null ? null : "<h3>" + esc(Store.str(a, "title")) + "</h3>";
        }
        if (req.account == null) {
            JsonObject t = store.find("teachers", "accountId", req.param("shinyuserid"));
            req.account = t != null ? t : store.find("parents", "accountId", req.param("shinyuserid"));
        }
        if (req.account == null) {
            return "<h3>请先登录</h3>";
        }
        if (path.equals("/h5/barrier")) {
            return barrier(req);
        }
        if (path.equals("/h5/pk")) {
            return pk(req);
        }
        StringBuilder sb = new StringBuilder();
        if (path.equals("/h5/training/getEssayList")) {
            sb.append("<h3>阅读写作</h3><p>").append(esc(req.text("classesNames"))).append("</p><ul>");
            for (JsonObject q : api.questionsOf(req)) {
                if (q.get("workType").getAsInt() != WorkTypeEnum.THEME.getNo()) {
                    sb.append("<li>").append(esc(Store.str(q, "name"))).append("</li>");
                }
            }
            return sb.append("</ul>").append(TRAININGS_LINK).toString();
        }
        if (path.equals("/h5/training/getTrainingTriggerList")) {
            sb.append("<h3>定时训练</h3><ul>");
            for (JsonObject q : api.questionsOf(req)) {
                if (q.get("workType").getAsInt() != WorkTypeEnum.THEME.getNo()) {
                    sb.append("<li>").append(esc(Store.str(q, "name"))).append("：")
                            .append(TeacherApi.time(TeacherApi.num(q, "effectiveTimestamp"))).append("</li>");
                }
            }
            return sb.append("</ul>").toString();
        }
        JsonObject q = api.question(req, req.longParam("workQuestionId", -1));
        if (q == null) {
            return null;
        }
        if (path.equals("/h5/training/setHomework")) {
            return sb.append("<h3>").append(esc(Store.str(q, "name"))).append("</h3><p>").append(esc(Store.str(q, "content")))
                    .append("</p><p>").append(esc(api.classNames(q))).append("</p>").append(TRAININGS_LINK).toString();
        }
        if (path.equals("/h5/training/getClassesTraining")) {
            sb.append("<h3>").append(esc(Store.str(q, "name"))).append("</h3><ul>");
            for (JsonObject w : store.where("works", "workQuestionId", TeacherApi.num(q, "id"))) {
                JsonObject vo = api.workVo(w);
                sb.append("<li>").append(esc(Store.str(vo, "studentName"))).append("：").append(esc(Store.str(vo, "content"))).append("</li>");
            }
            return sb.append("</ul>").append(TRAININGS_LINK).toString();
        }
        return null;
    }

    /** A form back to the page: the fields (name, value, ...) and the reader's account id, hidden. */
    private static String form(Request req, String... fields) {
        StringBuilder sb = new StringBuilder("<form>");
        for (int i = 0; i < fields.length; i += 2) {
            sb.append("<input type=\"hidden\" name=\"").append(fields[i]).append("\" value=\"").append(esc(fields[i + 1])).append("\">");
        }
        return sb.append("<input type=\"hidden\" name=\"shinyuserid\" value=\"").append(Store.str(req.account, "accountId")).append("\">").toString();
    }

    /**
     * /h5/barrier (id): an answer box for each check point of the barrier, one letter a question.
     * Sent, the answers replace the reader's and the page opens the result (phaseId, barrierId).
     */
    private String barrier(Request req) {
        JsonObject b = store.find("barriers", "id", req.longParam("id", -1));
        if (b == null) {
            return null;
        }
        boolean sent = req.param("sent") != null;
        StringBuilder sb = new StringBuilder("<h3>").append(esc(Store.str(b, "name"))).append("</h3>")
                .append(form(req, "id", Store.str(b, "id"), "sent", "1"));
        for (JsonObject cp : store.where("checkPoints", "barrierId", Store.str(b, "id"))) {
            String name = "cp" + Store.str(cp, "id");
            if (sent) {
                JsonObject a = null;
                for (JsonObject o : store.where("checkPointAnswers", "checkPointId", Store.str(cp, "id"))) {
                    a = Store.str(o, "accountId").equals(Store.str(req.account, "accountId")) ? o : a;
                }
                if (a == null) {
                    a = Store.pick(req.account, "accountId");
                    a.add("checkPointId", cp.get("id"));
                    store.array("checkPointAnswers").add(a);
                }
                JsonArray answers = new JsonArray();
                for (char c : req.text(name).toUpperCase().toCharArray()) {
                    answers.add(String.valueOf(c));
                }
                a.add("answers", answers);
            }
            sb.append("<p>").append(cp.getAsJsonArray("key").size()).append("题：<input name=\"").append(name).append("\"></p>");
        }
        if (sent) {
            JsonObject result = Store.pick(b, "phaseId");
            result.add("barrierId", b.get("id"));
            return "<h3>" + esc(Store.str(b, "name")) + "</h3><script>FFAndroid.GoToBarrierResult('" + result + "')</script>";
        }
        return sb.append("<button>提交</button></form>").toString();
    }

    /**
     * /h5/pk (barrierId, studentId of the opponent): the reader's student against the opponent with
     * their wins. Played, the one with more wins wins (the reader on a tie), the battle is kept for
     * both and the page opens the result (barrierId, win, nickname of the opponent).
     */
    private String pk(Request req) {
        long barrierId = req.longParam("barrierId", -1);
        long other = req.longParam("studentId", -1);
        long mine = ReadTrainApi.myStudent(req);
        if (store.find("barriers", "id", barrierId) == null || store.find("students", "id", other) == null) {
            return null;
        }
        if (mine == 0) {
            return "<h3>PK</h3><p>只有学生可以参加PK</p>";
        }
        JsonObject me = train.memberVo(barrierId, mine);
        JsonObject them = train.memberVo(barrierId, other);
        if (req.param("play") == null) {
            return "<h3>PK</h3><p>" + player(me) + " VS " + player(them) + "</p>"
                    + form(req, "barrierId", "" + barrierId, "studentId", "" + other, "play", "1") + "<button>开始PK</button></form>";
        }
        boolean win = me.get("battleSuccessNo").getAsInt() >= them.get("battleSuccessNo").getAsInt();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        for (long s : new long[]{mine, other}) {
            JsonObject battle = new JsonObject();
            battle.addProperty("barrierId", barrierId);
            battle.addProperty("studentId", s);
            battle.addProperty("opponentId", s == mine ? other : mine);
            battle.addProperty("win", win == (s == mine));
            battle.addProperty("pkStartTime", time);
            store.array("pkBattles").add(battle);
        }
        JsonObject result = new JsonObject();
        result.addProperty("barrierId", barrierId);
        result.addProperty("win", win);
        result.add("nickname", them.get("nickname"));
        return "<h3>PK</h3><script>FFAndroid.GoToBarrierPKResult('" + result + "')</script>";
    }

    private static String player(JsonObject m) {
        return esc(Store.str(m, "nickname")) + "（胜" + m.get("battleSuccessNo") + "/" + m.get("totalBattleNo") + "场）";
    }
}
