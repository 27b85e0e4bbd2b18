package com.valnora.StarPlan.Teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnora.StarPlan.Teacher.ui.activity.MainTabActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Helpers of the teacher screens' tests: the home tab as the signed-in teacher reaches it, the
 * screens the app starts, and the texts their lists show.
 */
public abstract class TeacherScreens extends AppTest {

    /** Signs in and opens the main tabs, waiting for the home cards. */
    protected MainTabActivity home(String account, String password) {
        MainTabActivity main = open(MainTabActivity.class, signIn(launch().get(), account, password));
        waitForRows((AdapterView<?>) main.findViewById(R.id.lv_home), 1);
        return main;
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the given one started next, started with the app's Intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        return open(screen, nextStarted(from));
    }

    protected static void waitForRows(final AdapterView<?> list, final int atLeast) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() >= atLeast;
            }
        });
    }

    protected static void waitForText(final View view, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(view).contains(text);
            }
        });
    }

    protected static void waitForRequest(final AppTest test, final String request) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return test.server.served().contains(request);
            }
        });
    }

    /** The row the list's adapter draws at the position. */
    protected static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The row whose texts include the text. */
    protected static View rowWith(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** The texts of the visible text views under the view, lists drawn through their adapters. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                out.addAll(texts(row(list, i)));
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The items of the menu popup last shown (ListPopupMenu, GridPopupMenu); picks one when pick >= 0. */
    protected static List<String> popupItems(int pick) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AdapterView<?> items = (AdapterView<?>) popup.getContentView().findViewById(R.id.pop_list);
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            out.add((String) items.getAdapter().getItem(i));
        }
        if (pick >= 0) {
            items.performItemClick(null, pick, pick);
        }
        return out;
    }
}
