package com.valnora.StarPlan.Teacher;

import static com.valnora.StarPlan.Teacher.BookTest.texts;
import static com.valnora.StarPlan.Teacher.BookTest.waitText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadTrainMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The reading training, the reading barriers and the project pages of the library. */
public class ReadTrainTest extends AppTest {

    @Before
    public void signInAsTeacher() {
        signIn(launch().get(), TEACHER, TEACHER_PWD);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The texts under the view once they hold the text, laid out as on a phone (lists lay out their rows). */
    static List<String> waitShown(final View v, final String text) {
        final List<String> shown = new ArrayList<String>();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
                v.layout(0, 0, 1080, v.getMeasuredHeight());
                shown.clear();
                shown.addAll(texts(v));
                return shown.contains(text);
            }
        });
        return shown;
    }

    @Test
    public void rankingTabListsTheReadersByReadingTime() {
        ReadTrainMainActivity main = start(ReadTrainMainActivity.class, new Intent());
        click(main, Res.IdResIds.read_train_tab_rank);
        final View rank = main.findViewById(Res.IdResIds.read_train_rank);
        List<String> shown = waitShown(rank, "刘晓雨");
        assertTrue(shown.toString(), shown.indexOf("刘晓雨") < shown.indexOf("吴思琪"));
        assertTrue(shown.indexOf("吴思琪") < shown.indexOf("陈小明"));
        assertTrue(shown.indexOf("陈小明") < shown.indexOf("孙悦"));
        assertTrue(shown.contains("累计时长：5小时"));
        assertTrue(shown.contains("4"));
    }
}
