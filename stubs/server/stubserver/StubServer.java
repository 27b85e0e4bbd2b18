package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A small working stand-in for the app's server (readerTeacherServer), on the JDK's HTTP server.
 * It answers the app's /app/... paths from the seed data kept in memory (see Store), in the JSON
 * shape of the app's response beans. Any prefix before "/app/" is ignored. Every path except the
 * open ones needs a known token (parameter "token", else header "token"); without one the reply
 * is statusCode 2 "未登录".
 *
 * Run: java -cp CLASSES:gson.jar stubserver.StubServer [port]   (default 8080; seed from the
 * system property stub.seed, default stubs/server/seed.json).
 */
public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static class Route {
        final boolean open;
        final Handler handler;

        Route(boolean open, Handler handler) {
            this.open = open;
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final Store store;
    private final Sessions sessions = new Sessions();
    /** "METHOD /app/path" -> route. */
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private AccountApi accountApi;
    private H5Pages pages;
    /** "METHOD /app/path" of every request served, in order. */
    private final List<String> served = Collections.synchronizedList(new ArrayList<String>());

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        addRoutes();
    }

    /** The routing table. Each area's handlers live in their own class. */
    private void addRoutes() {
        accountApi = new AccountApi(store, sessions);
        open("POST", "/app/act/login", accountApi::login);
        open("POST", "/app/act/registerSms", accountApi::registerSms);
        open("POST", "/app/act/resetPasswordSms", accountApi::resetPasswordSms);
        open("POST", "/app/act/register", accountApi::register);
        open("POST", "/app/act/resetPassword", accountApi::resetPassword);
        route("GET", "/app/act/me", accountApi::me);

        pages = new H5Pages(store);
        // home tab, published works, classes and students, topics, read plans (TeacherApi)
        TeacherApi t = new TeacherApi(store);
        route("GET", "/app/un/homePage", t::homePage);
        route("GET", "/app/cls/classesList", t::classesList);
        route("GET", "/app/cls/gradeClassesList", t::gradeClassesList);
        route("GET", "/app/cls/studentList", t::studentList);
        route("POST", "/app/cls/student", t::student);
        route("GET", "/app/cls/readPlanList", t::readPlanList);
        route("GET", "/app/cls/readPlan", t::readPlan);
        route("GET", "/app/un/readPlan", t::readPlan);
        route("GET", "/app/wk/workQuestionList", t::workQuestionList);
        route("GET", "/app/wk/unfinishedQuestionList", t::unfinishedQuestionList);
        route("POST", "/app/wk/workQuestionTime", t::workQuestionTime);
        route("POST", "/app/wk/invalid", t::invalid);
        route("GET", "/app/wk/workQuestion", t::workQuestionGet);
        route("POST", "/app/wk/workQuestion", t::workQuestionPost);
        route("GET", "/app/wk/workList", t::workList);
        route("GET", "/app/wk/uncommentedWork", t::uncommentedWork);
        route("GET", "/app/wk/uncommentedWorkNo", t::uncommentedWorkNo);
        route("GET", "/app/wk/workListByStudent", t::workListByStudent);
        route("GET", "/app/wk/work", t::workGet);
        route("POST", "/app/wk/work", t::workPost);
        route("POST", "/app/wk/workRecommend", t::workRecommend);
        route("POST", "/app/wk/like", t::like);
        route("GET", "/app/wk/commentTemplateArr", t::commentTemplateArr);
        route("GET", "/app/wk/themeReadingList", t::themeReadingList);
        route("GET", "/app/wk/themeBookList", t::themeBookList);
        route("GET", "/app/wk/bookListBooksArr", t::bookListBooksArr);
        route("GET", "/app/wk/themeBookListInfo", t::themeBookListInfo);
        route("GET", "/app/bk/bookList", t::bookList);
        route("GET", "/app/bk/hotSearch", t::hotSearch);
        route("GET", "/app/bk/collect", t::collect);
        route("POST", "/app/un/signIn", t::signIn);
        route("POST", "/app/un/deletePlan", t::deletePlan);
        route("GET", "/app/un/readPlanList", t::planRange);
        route("POST", "/app/un/addToPlan", t::addToPlan);
        route("GET", "/app/un/bookListInterest", t::bookListInterest);
        route("POST", "/app/un/bookListInterest", t::postBookListInterest);
        route("GET", "/app/un/interestBookList", t::interestBookList);
        route("GET", "/app/un/interestBookListInfo", t::interestBookListInfo);
        // reading statistics (StatisticsApi)
        StatisticsApi st = new StatisticsApi(store);
        route("GET", "/app/un/getTeacherPermission", st::getTeacherPermission);
        route("GET", "/app/un/getBorrowReport", st::getBorrowReport);
        route("GET", "/app/un/getBookBySchool", st::getBookBySchool);
    }

    /** A path that needs a signed-in teacher. */
    private void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, new Route(false, handler));
    }

    /** A path that answers without a token. */
    private void open(String method, String path, Handler handler) {
        routes.put(method + " " + path, new Route(true, handler));
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            Store store = Store.load();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            final StubServer server = new StubServer(http, store);
            http.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) throws IOException {
                    server.serve(ex);
                }
            });
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** For tests: the last SMS code sent to the account, or null. */
    public String lastSmsCode(String account) {
        return accountApi.lastSmsCode(account);
    }

    /** For tests: the requests served so far, each as "METHOD /app/path". */
    public List<String> served() {
        return new ArrayList<String>(served);
    }

    /** For tests: drops every issued token, so old tokens get "未登录". */
    public void forgetTokens() {
        sessions.clear();
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject body;
        try {
            Request req = new Request(ex);
            served.add(req.method + " " + req.path);
            if (req.path.contains("/h5/")) {
                // web pages of the teacher screens (H5Pages)
                String uuid = sessions.accountOf(req.token);
                req.account = uuid == null ? null : store.find("teachers", "accountUUID", uuid);
                pages.serve(ex, req);
                return;
            }
            Route route = routes.get(req.method + " " + req.path);
            if (route == null) {
                status = 404;
                body = Reply.failed("没有这个接口: " + req.method + " " + req.path);
            } else {
                String uuid = sessions.accountOf(req.token);
                req.account = uuid == null ? null : store.find("teachers", "accountUUID", uuid);
                if (!route.open && req.account == null) {
                    body = Reply.notLogin();
                } else {
                    synchronized (store) {
                        body = route.handler.handle(req);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = Reply.failed(String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(body).getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("stub server on http://127.0.0.1:" + server.port());
    }
}
