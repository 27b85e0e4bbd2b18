package com.valnora.StarPlan.Teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseWorkFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.fragment.ReadPlanHomeFragmentV3;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;
import com.dorreza.primarylibrary.commentlibrary.util.update.UpdateManager;
import com.valnora.StarPlan.Teacher.ui.activity.GuideActivity;
import com.valnora.StarPlan.Teacher.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import stubserver.StubServer;

/**
 * Base of the app's tests: the server stand-in starts before the test's Application, which the
 * setting CommonUrlManager.SERVER points at it, as the start command does; each test starts against
 * fresh data. Helpers run the app's main thread until the server's answer has arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static final String TEACHER = "13800000001";
    public static final String TEACHER_PWD = "reader123";
    public static final String PARENT = "13900000001";

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty(CommonUrlManager.SERVER, "127.0.0.1:" + server.port());
    }

    /** The next test's Application starts from no signed-in user, on a fresh server at the same address. */
    @After
    public void freshStart() throws Exception {
        for (Class<?> c : new Class<?>[]{LoginManager.class, UserManager.class, UpdateManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // FileProvider keeps its roots, the finished test's own folders, in a static cache
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        int port = server.port();
        server.stop();
        server = StubServer.start(port);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out waiting");
    }

    public static void waitForRequest(String request) {
        waitFor(() -> server.served().contains(request));
    }

    /** The next screen the given one started, waiting for it; the first-start guide is passed over. */
    public static Intent nextStarted(final Activity activity) {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                if (started[0] != null && started[0].getComponent() != null
                        && GuideActivity.class.getName().equals(started[0].getComponent().getClassName())) {
                    started[0] = null;
                }
                return started[0] != null;
            }
        });
        return started[0];
    }

    public static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitToast(String text) {
        waitFor(() -> text.equals(lastToast()));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Every text shown under the view, in order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    public static void waitText(View v, String text) {
        waitFor(() -> texts(v).contains(text));
    }

    public static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** The texts under the view once they hold the text, laid out as on a phone (lists lay out their rows). */
    public static List<String> waitShown(View v, String text) {
        List<String> shown = new ArrayList<String>();
        waitFor(() -> {
            layOut(v);
            shown.clear();
            shown.addAll(texts(v));
            return shown.contains(text);
        });
        return shown;
    }

    /** Starts the launcher screen as the system would. */
    public static ActivityController<LoginActivity> launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LoginActivity.class);
        return Robolectric.buildActivity(LoginActivity.class, main).setup();
    }

    /** Signs in from the login screen and returns what it opened. */
    public static Intent signIn(LoginActivity login, String account, String password) {
        type(login, R.id.et_username, account);
        type(login, R.id.et_pwd, password);
        click(login, R.id.btn_login);
        return nextStarted(login);
    }

    /** As the parent app starts: user type 0, then sign in and read the account with its students. */
    public static void signInAsParent() {
        CommonUrlManager.init(0);
        final boolean[] done = {false};
        LoginManager.getInstance().manualLogin(PARENT, "family123", new Listener<>(r ->
                UserManager.getInstance().requestUserInfo(new Listener<>(me -> done[0] = true))));
        waitFor(() -> done[0]);
        assertEquals("陈小明", UserManager.getInstance().getCurrentStudent().getName());
    }

    /** The family home page, on a plain host screen. */
    public static BaseWorkFragmentActivity home(final ReadPlanHomeFragmentV3 fragment) {
        BaseWorkFragmentActivity host = Robolectric.buildActivity(BaseWorkFragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** Asks for the signed-in account; the reply lands in the array's one slot. */
    public static MeResponseVo[] requestUserInfo() {
        final MeResponseVo[] got = new MeResponseVo[1];
        UserManager.getInstance().requestUserInfo(new Listener<>(me -> got[0] = me));
        return got;
    }

    /** A listener that hands the reply on, ignoring failures (waitFor times out on them). */
    static class Listener<T extends BaseResponseVo> implements HttpResultListener<T> {
        private final Consumer<T> then;

        Listener(Consumer<T> then) {
            this.then = then;
        }

        @Override
        public void onSuccess(T response) {
            then.accept(response);
        }

        @Override
        public void onFailed(Exception e, String msg) {
        }
    }
}
