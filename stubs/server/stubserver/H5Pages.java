// Part of the server stand-in (stubs/server): a small working replacement of the app's server,
// which cannot be had; see StubServer.
package stubserver;

import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.WorkTypeEnum;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The web pages the teacher screens open (/h5/...), plain HTML computed from the data: the
 * trainings of the chosen classes, one training, its submissions, the scheduled trainings and an
 * advert. Pages with a token show the signed-in teacher's data. A link on the training pages calls
 * the app's JS bridge (FFAndroid.goToHomeworkListView) to open the training list.
 */
public class H5Pages {
    private final Store store;
    private final TeacherApi api;

    H5Pages(Store store) {
        this.store = store;
        this.api = new TeacherApi(store);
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
            return "<h3>请先登录</h3>";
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
}
