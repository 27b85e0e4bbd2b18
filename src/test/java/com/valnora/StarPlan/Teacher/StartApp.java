package com.valnora.StarPlan.Teacher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valnora.StarPlan.Teacher.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The README's start command (not part of the test suite, whose classes end in Test): starts the
 * server stand-in, starts the app from SPTAPP and its launcher LoginActivity, signs in with
 * -Daccount and -Dpassword (a seeded teacher by default) and prints the texts of the screen it
 * reaches.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        String account = System.getProperty("account", TEACHER);
        String password = System.getProperty("password", TEACHER_PWD);
        System.out.println("server stand-in on 127.0.0.1:" + server.port());

        final LoginActivity login = launch().get();
        type(login, R.id.et_username, account);
        type(login, R.id.et_pwd, password);
        final String before = lastToast();
        click(login, R.id.btn_login);
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(login).getNextStartedActivity();
                if (next[0] != null && !next[0].getComponent().getClassName().endsWith(".MainTabActivity")) {
                    next[0] = null;
                }
                String toast = lastToast();
                return next[0] != null || (toast != null && !toast.equals(before));
            }
        });
        if (next[0] == null) {
            System.out.println("登录页: " + lastToast());
            return;
        }
        final View screen = Robolectric.buildActivity(com.valnora.StarPlan.Teacher.ui.activity.MainTabActivity.class, next[0])
                .setup().get().getWindow().getDecorView();
        // the screen has drawn what the server sent once its texts stay the same for a second
        final List<String> texts = new ArrayList<>();
        final long[] steadySince = {System.currentTimeMillis()};
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> now = texts(screen);
                now.removeIf(String::isEmpty);
                if (!now.equals(texts)) {
                    texts.clear();
                    texts.addAll(now);
                    steadySince[0] = System.currentTimeMillis();
                }
                return System.currentTimeMillis() - steadySince[0] > 1000;
            }
        });
        System.out.println(next[0].getComponent().getShortClassName() + ":");
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }
}
