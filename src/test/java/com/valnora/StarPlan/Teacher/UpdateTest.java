package com.valnora.StarPlan.Teacher;

import android.app.Dialog;

import com.valnora.StarPlan.Teacher.ui.activity.MainTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The update offer: the app's start asks the stand-in for the newest version. */
public class UpdateTest extends TeacherScreens {

    /** Before the Application starts: the stand-in has a newer version. */
    @BeforeClass
    public static void newerVersion() {
        server.publishVersion(2, "1.1.0", "新增消息中心");
    }

    @Test
    public void theMainScreenOffersTheVersionTheStartFound() {
        open(MainTabActivity.class, signIn(launch().get(), TEACHER, TEACHER_PWD));
        Dialog update = ShadowDialog.getLatestDialog();
        waitFor(() -> update != null && update.isShowing() && texts(update.getWindow().getDecorView()).contains("新增消息中心"));
    }
}
