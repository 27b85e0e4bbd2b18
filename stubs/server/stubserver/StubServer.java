// Part of the server stand-in (stubs/server): a small working replacement of the app's server,
// which cannot be had; see StubServer.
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
    /** The push connection's server, started by the first pushPort(). */
    private PushServer push;
    private H5Pages pages;
    private MeApi me;
    /** "METHOD /app/path" of every request served, in order. */
    private final List<String> served = Collections.synchronizedList(new ArrayList<String>());

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        addRoutes();
    }

    /** The routing table. Each area's handlers live in their own class. */
    private void addRoutes() {
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        accountApi = new AccountApi(store, sessions);
        open("POST", "/app/act/registerSms", accountApi::registerSms);
        open("POST", "/app/act/resetPasswordSms", accountApi::resetPasswordSms);
        open("POST", "/app/act/register", accountApi::register);
        open("POST", "/app/act/resetPassword", accountApi::resetPassword);

        // Books: detail, comments, likes, collecting, reports, the reading test, book searches
        BookApi books = new BookApi(store, base);
        route("GET", "/app/bk/book", books::book);
        route("POST", "/app/system/collect", books::collect);
        route("POST", "/app/system/like", books::like);
        route("GET", "/app/system/commentList", books::commentList);
        route("POST", "/app/system/comment", books::comment);
        route("POST", "/app/system/commentReply", books::commentReply);
        route("POST", "/app/system/delContent", books::delContent);
        route("POST", "/app/system/informat", books::informat);
        route("GET", "/app/activity/searchBooks", books::searchBooks);
        route("GET", "/app/sxj/bookSearch", books::barcodeSearch);
        route("GET", "/app/mybook/bookSearch", books::barcodeSearch);
        route("POST", "/app/activity/rereadActivityBooks", books::rereadActivityBooks);
        route("POST", "/app/activity/createActivityBooks", books::createActivityBooks);
        route("GET", "/app/rat/prepare", books::prepare);
        route("GET", "/app/rat/bookTest", books::bookTest);
        route("GET", "/app/rat/book", books::raiBook);
        route("POST", "/app/rat/submitPrepare", books::submitPrepare);
        route("POST", "/app/rat/submitFirstTest", books::submitFirstTest);
        route("POST", "/app/rat/submitBookTest", books::submitBookTest);
        route("GET", "/app/bk/bookLable", books::bookLable);
        route("GET", "/app/bk/interest", books::interest);
        route("POST", "/app/bk/interest", books::updateInterest);
        route("GET", "/app/bk/interestBook", books::interestBook);
        route("GET", "/app/bk/bookList", books::bookList);
        route("GET", "/app/bk/hotSearch", books::hotSearch);
        route("GET", "/app/bk/reserve", books::reserveList);
        route("POST", "/app/bk/reserve", books::reserve);
        route("POST", "/app/bk/cancelReserve", books::cancelReserve);
        route("GET", "/app/bk/collect", books::collectList);
        route("GET", "/app/system/advert", books::advert);
        route("GET", "/app/system/comment", books::getComment);
        route("GET", "/app/system/replyList", books::replyList);
        route("GET", "/app/pickbook/recommendBookList", books::recommendBookList);
        route("GET", "/app/pickbook/bookList", books::pickBookList);
        route("GET", "/app/pickbook/bookListInfo", books::pickBookListInfo);
        route("GET", "/app/activity/activityBook", books::activityBook);
        route("POST", "/app/sxj/shareBook", r -> books.markBook(r, "shares", "分享成功"));
        route("POST", "/app/mybook/addMyBooks", r -> books.markBook(r, "myBooks", "添加成功"));

        // Reading training, reading barriers, subject themes and projects: its routes are
        // below; the web pages and the family home's cards use it too.
        final ReadTrainApi train = new ReadTrainApi(store, base);
        // home tab, published works, classes and students, topics, read plans (TeacherApi); the
        // book search, hot words and collected books are the books block's routes above. Set before
        // the circles block, which hands a teacher's /app/un/homePage on to this one.
        TeacherApi t = new TeacherApi(store);
        pages = new H5Pages(store, t, train);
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
        route("POST", "/app/un/signIn", t::signIn);
        route("POST", "/app/un/deletePlan", t::deletePlan);
        route("GET", "/app/un/readPlanList", t::planRange);
        route("POST", "/app/un/addToPlan", t::addToPlan);
        route("GET", "/app/un/bookListInterest", t::bookListInterest);
        route("POST", "/app/un/bookListInterest", t::postBookListInterest);
        route("GET", "/app/un/interestBookList", t::interestBookList);
        route("GET", "/app/un/interestBookListInfo", t::interestBookListInfo);
        // reading statistics (StatisticsApi)
        StatisticsApi st = new StatisticsApi(store, t);
        route("GET", "/app/un/getTeacherPermission", st::getTeacherPermission);
        route("GET", "/app/un/getBorrowReport", st::getBorrowReport);
        route("GET", "/app/un/getBookBySchool", st::getBookBySchool);

        // The me tab: score, profile, signing out, pictures, messages, the library card and its loss
        // report, loans, collected posts, my comments and the replies to them, versions (MeApi).
        // The login is AccountApi's; MeApi keeps the password hash a sign-in sent.
        final CircleApi circleApi = new CircleApi(store, t, train);
        me = new MeApi(store, sessions, this, circleApi, base);
        open("POST", "/app/act/login", req -> me.login(req, accountApi.login(req)));
        route("POST", "/app/act/logout", me::logout);
        route("GET", "/app/act/score", me::score);
        route("POST", "/app/act/parent", me::updateUserInfo);
        route("POST", "/app/system/uploadPicture", me::uploadPicture);
        route("GET", "/app/system/msgSort", me::msgSort);
        route("GET", "/app/system/newMsgNo", me::newMsgNo);
        route("GET", "/app/system/msg", me::msg);
        open("GET", "/app/system/version", me::version);
        route("GET", "/app/un/card", me::getCard);
        route("POST", "/app/un/card", me::addCard);
        route("GET", "/app/act/cardsLost", me::cardsLostAuth);
        route("POST", "/app/act/cardsLost", me::cardsLost);
        route("GET", "/app/std/cardsLost", me::cardsLostAuth);
        route("POST", "/app/std/cardsLost", me::cardsLost);
        route("GET", "/app/bk/borrow", me::borrow);
        route("GET", "/app/bk/borrowHistory", me::borrowHistory);
        route("POST", "/app/bk/extension", me::extension);
        route("GET", "/app/cy/collect", me::collectedPosts);
        route("GET", "/app/cm/myComment", me::myComment);
        route("GET", "/app/cm/replyNoticeList", me::replyNoticeList);
        route("GET", "/app/cm/newReplyNo", me::newReplyNo);

        // Reading circles and the family home. The /app/system and homePage handlers
        // answer posts and parents; other requests go to the routes set before them.
        route("GET", "/app/act/me", req -> circleApi.me(req, accountApi.me(req)));
        route("POST", "/app/std/defaultStudent", circleApi::defaultStudent);
        routeOver("GET", "/app/un/homePage", circleApi::homePage);
        route("GET", "/app/cy/classPostsList", circleApi::classPostsList);
        route("GET", "/app/cy/postings", circleApi::getPostings);
        route("POST", "/app/cy/postings", circleApi::postings);
        route("GET", "/app/cy/labelList", circleApi::labelList);
        routeOver("POST", "/app/system/like", circleApi::like);
        routeOver("GET", "/app/system/commentList", circleApi::commentList);
        routeOver("POST", "/app/system/comment", circleApi::comment);
        routeOver("POST", "/app/system/commentReply", circleApi::commentReply);
        routeOver("GET", "/app/system/replyList", circleApi::replyList);
        routeOver("POST", "/app/system/delContent", circleApi::delContent);

        // Reading training, reading barriers, subject themes and projects, and the
        // project files to download (/files/NAME, no token).
        route("GET", "/app/activity/studentActivityRecord", train::studentActivityRecord);
        route("POST", "/app/activity/createActivityRecord", train::createActivityRecord);
        route("POST", "/app/activity/clickStatistics", train::clickStatistics);
        route("GET", "/app/activity/readingBookList", train::readingBookList);
        route("POST", "/app/activity/delActBook", train::delActBook);
        route("POST", "/app/activity/createStudentBook", train::createStudentBook);
        route("GET", "/app/activity/recomendBookList", train::recomendBookList);
        route("GET", "/app/activity/readingHistory", train::readingHistory);
        route("GET", "/app/activity/readingEssay", train::readingEssay);
        route("POST", "/app/activity/readingEssay", train::commitEssay);
        route("POST", "/app/activity/delEssay", train::delEssay);
        route("GET", "/app/activity/readRankingList", train::readRankingList);
        route("GET", "/app/activity/alarmTimerLimit", train::alarmTimerLimit);
        route("POST", "/app/activity/readingTimer", train::readingTimer);
        route("POST", "/app/activity/endReadingTimer", train::endReadingTimer);
        route("POST", "/app/activity/signActivity", train::signActivity);
        route("GET", "/app/barrier/checkPointList", train::checkPointList);
        route("GET", "/app/barrier/readBarrierList", train::readBarrierList);
        route("GET", "/app/barrier/pkMemberList", train::pkMemberList);
        route("GET", "/app/barrier/pkMemberRankingList", train::pkMemberRankingList);
        route("GET", "/app/barrier/myBattle", train::myBattle);
        route("GET", "/app/subject/publishThemeList", train::publishThemeList);
        route("GET", "/app/project/projectList", train::projectList);
        route("GET", "/app/project/project", train::project);
        route("GET", "/app/project/activity", train::activity);
        route("GET", "/app/project/taskList", train::taskList);
        route("POST", "/app/project/task", train::submitTask);
        http.createContext("/files/", train::serveFile);

        // Gaps: the learning records' works and their classmates' works (TeacherApi), replies to
        // project works (ReadTrainApi; their likes are the books block's /app/system/like), the
        // collected book lists and the share shelf's hand-entered books.
        route("GET", "/app/wk/workListForType", t::workListForType);
        route("GET", "/app/wk/submited", t::submited);
        routeOver("POST", "/app/system/commentReply", train::taskReply);
        routeOver("GET", "/app/system/replyList", train::taskReplyList);
        route("GET", "/app/pickbook/collect", books::pickBookCollectList);
        route("POST", "/app/sxj/createStudentBook", train::createStudentBook);
    }

    /**
     * A path other areas serve too: the handler answers what it knows and returns null for the
     * rest, which goes to the route set before it.
     */
    private void routeOver(String method, String path, final Handler mine) {
        final Route before = routes.get(method + " " + path);
        route(method, path, req -> {
            JsonObject reply = mine.handle(req);
            if (reply != null) {
                return reply;
            }
            return before != null ? before.handler.handle(req) : Reply.failed("参数错误");
        });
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
        synchronized (this) {
            if (push != null) {
                push.stop();
            }
        }
    }

    /** The port of the push connection (Socket.IO); its server starts on the first call. */
    public synchronized int pushPort() {
        if (push == null) {
            push = new PushServer(sessions);
        }
        return push.port();
    }

    /** For tests: how many push connections the teacher with the account has. */
    public synchronized int pushConnections(String account) {
        JsonObject t = store.find("teachers", "account", account);
        return push == null ? 0 : push.connections(Store.str(t, "accountUUID"));
    }

    /**
     * For tests: stores a message for the teacher with the account (array "messages"), and pushes
     * it (id, title, content) to the teacher's push connections. Returns the stored record.
     */
    public JsonObject storeMessage(String account, String title, String content) {
        String uuid;
        synchronized (store) {
            uuid = Store.str(store.find("teachers", "account", account), "accountUUID");
        }
        return storeMessageTo(uuid, title, content);
    }

    /** Stores a message for the account with the accountUUID and pushes it, as storeMessage. */
    JsonObject storeMessageTo(String uuid, String title, String content) {
        JsonObject msg = new JsonObject();
        synchronized (store) {
            msg.addProperty("id", store.nextId("messages", "id"));
            msg.addProperty("accountUUID", uuid);
            msg.addProperty("title", title);
            msg.addProperty("content", content);
            store.array("messages").add(msg);
        }
        synchronized (this) {
            if (push != null) {
                push.send(Store.str(msg, "accountUUID"), GSON.toJson(Store.pick(msg, "id", "title", "content")));
            }
        }
        return msg;
    }

    /** For tests: publishes a newer version of the app (MeApi, /app/system/version). */
    public void publishVersion(int internalVersion, String externalVersion, String updateReason) {
        synchronized (store) {
            me.publishVersion(internalVersion, externalVersion, updateReason);
        }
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
            if (req.path.startsWith(MeApi.FILES)) {
                // uploaded pictures and the versions' packages (MeApi)
                me.serveFile(ex, req);
                return;
            }
            String uuid = sessions.accountOf(req.token);
            req.account = uuid == null ? null : store.find("teachers", "accountUUID", uuid);
            if (req.path.contains("/h5/")) {
                // web pages of the teacher screens (H5Pages)
                pages.serve(ex, req);
                return;
            }
            Route route = routes.get(req.method + " " + req.path);
            if (route == null) {
                status = 404;
                body = Reply.failed("没有这个接口: " + req.method + " " + req.path);
            } else {
                if (req.account == null && uuid != null) {
                    req.account = store.find("parents", "accountUUID", uuid);
                }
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
