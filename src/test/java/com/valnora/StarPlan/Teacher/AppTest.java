package com.valnora.StarPlan.Teacher;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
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
import java.util.concurrent.Callable;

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

    /** The next screen the given one started, waiting for it; the first-start guide is passed over. */
    public static Intent nextStarted(final Activity activity) {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                if (started[0] != null && GuideActivity.class.getName().equals(started[0].getComponent().getClassName())) {
                    started[0] = null;
                }
                return started[0] != null;
            }
        });
        return started[0];
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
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
}
