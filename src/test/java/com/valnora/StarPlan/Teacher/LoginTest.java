/*
 * Covers sign-in from the launch screen: the teacher's login, password checks made before any
 * request, and registration and reset through the register screen with an SMS code. It also covers
 * the retry after a lost token, the return to login when no account is saved, and the guide shown
 * once. Assertions read both the screen (toasts, started intents, finishing) and the list of
 * requests the test server recorded, which shows what was sent. Registration and reset share the
 * register helper, and the login screen tells the two apart through the extra_type extra.
 */
package com.valnora.StarPlan.Teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;
import com.valnora.StarPlan.Teacher.ui.activity.GuideActivity;
import com.valnora.StarPlan.Teacher.ui.activity.LoginActivity;
import com.valnora.StarPlan.Teacher.ui.activity.MainTabActivity;
import com.valnora.StarPlan.Teacher.ui.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

public class LoginTest extends AppTest {

    @Test
    public void seededTeacherSignsInToTheMainTabs() {
        LoginActivity login = launch().get();
        Intent next = signIn(login, TEACHER, TEACHER_PWD);

        assertOpens(MainTabActivity.class, next);
        // The main tabs open on index 0, the login screen finishes, and the loginRequired flag is
        // cleared.
        assertEquals(0, next.getIntExtra("showIndex", -1));
        assertTrue(login.isFinishing());
        assertFalse(FFApplication.instance.loginRequired);
        assertEquals("王老师", UserManager.getInstance().getAccountVo().nickname);
    }

    @Test
    public void wrongPasswordStaysWithTheServersMessage() {
        final LoginActivity login = launch().get();
        type(login, R.id.et_username, TEACHER);
        type(login, R.id.et_pwd, "wrong-pass");
        click(login, R.id.btn_login);

        waitToast("账号或密码错误");
        assertFalse(login.isFinishing());
        Intent next;
        // Drains every started intent, since a first launch may start other screens such as the
        // guide, and fails if any of them is the main tabs.
        while ((next = shadowOf(login).getNextStartedActivity()) != null) {
            assertFalse(next.getComponent().getClassName().equals(MainTabActivity.class.getName()));
        }
    }

    @Test
    public void shortOrEmptyPasswordShowsItsTipAndSendsNothing() {
        LoginActivity login = launch().get();
        type(login, R.id.et_username, TEACHER);
        // A five-character password gets the error tip, and an empty one gets the input tip;
        // neither sends a login request.
        type(login, R.id.et_pwd, "12345");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.input_pwd_error_tip), lastToast());

        type(login, R.id.et_pwd, "");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.input_pwd_tip), lastToast());
        assertFalse(server.served().contains("POST /app/act/login"));
    }

    /** Opens the register screen the way the login screen asked for it, and fills it in. */
    private Activity register(Intent asked, String phone, String password) {
        // Built from the intent the login screen started, so extras such as extra_type reach the
        // register screen.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, asked).setup().get();
        type(register, R.id.et_phone, phone);
        click(register, R.id.btn_get_code);
        // Waits until the server has recorded a code for this phone, then types that code.
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(register, R.id.et_code, server.lastSmsCode(phone));
        type(register, R.id.et_pwd, password);
        click(register, R.id.btn_submit);
        waitFor(register::isFinishing);
        // The register screen must report RESULT_OK, which the calling test then hands back to the
        // login screen.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        return register;
    }

    @Test
    public void registeringWithTheSmsCodeThenSigningInReachesTheMainTabs() {
        LoginActivity login = launch().get();
        click(login, R.id.btn_register);
        Intent asked = nextStarted(login);
        assertOpens(RegisterActivity.class, asked);
        // Registration carries no extra_type, while the forgotten-password path sends extra_type
        // 1.
        assertFalse(asked.hasExtra("extra_type"));

        register(asked, "13900000009", "newpass1");
        // the login screen signs in with the account the register screen saved
        shadowOf(login).receiveResult(asked, Activity.RESULT_OK, null);
        assertOpens(MainTabActivity.class, nextStarted(login));
        assertTrue(server.served().contains("POST /app/act/register"));
    }

    @Test
    public void resetPasswordLetsTheNewOneSignInAndNotTheOld() {
        LoginActivity login = launch().get();
        click(login, R.id.tv_forgetpwd);
        Intent asked = nextStarted(login);
        assertOpens(RegisterActivity.class, asked);
        assertEquals(1, asked.getIntExtra("extra_type", 0));

        register(asked, TEACHER, "changed99");
        shadowOf(login).receiveResult(asked, Activity.RESULT_OK, null);
        // After a reset, the password field is left empty.
        assertEquals("", ((EditText) login.findViewById(R.id.et_pwd)).getText().toString());

        final LoginActivity again = launch().get();
        type(again, R.id.et_username, TEACHER);
        type(again, R.id.et_pwd, TEACHER_PWD);
        click(again, R.id.btn_login);
        // The old password is refused with the server's message, and the changed one reaches the
        // main tabs.
        waitToast("账号或密码错误");
        assertOpens(MainTabActivity.class, signIn(launch().get(), TEACHER, "changed99"));
    }

    @Test
    public void anUnknownTokenSignsInAgainOnceAndRetries() {
        signIn(launch().get(), TEACHER, TEACHER_PWD);
        // The server forgets issued tokens, so the next account request fails as unknown.
        server.forgetTokens();
        int before = server.served().size();

        final MeResponseVo[] got = requestUserInfo();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got[0] != null;
            }
        });
        assertTrue(got[0].isSuccess());
        // Exactly three requests follow: the failed account request, one sign-in, and one retry
        // that succeeds.
        assertEquals(Arrays.asList("GET /app/act/me", "POST /app/act/login", "GET /app/act/me"),
                server.served().subList(before, server.served().size()));
    }

    @Test
    public void notLoggedInWithNoSavedAccountLeadsBackToLogin() {
        // With no sign-in, the account request is expected to lead to LoginActivity, started from
        // the application.
        requestUserInfo();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });
        // one request for the account, and no sign-in attempt (the start's version check aside)
        assertEquals(1, Collections.frequency(server.served(), "GET /app/act/me"));
        // No login request is made, since no account was saved.
        assertFalse(server.served().contains("POST /app/act/login"));
    }

    @Test
    public void theGuideShowsOnTheFirstStartOnly() {
        LoginActivity first = launch().get();
        // The first launch starts the guide, and the guide is set up before the second launch,
        // which starts nothing.
        Intent guide = shadowOf(first).getNextStartedActivity();
        assertOpens(GuideActivity.class, guide);
        Robolectric.buildActivity(GuideActivity.class, guide).setup();

        LoginActivity second = launch().get();
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
