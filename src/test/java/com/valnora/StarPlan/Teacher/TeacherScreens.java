package com.valnora.StarPlan.Teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.ReadPlanSelection;
import com.valnora.StarPlan.Teacher.ui.activity.MainTabActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the teacher screens' tests: the home tab as the signed-in teacher reaches it, the
 * screens the app starts, and the texts their lists show.
 */
public abstract class TeacherScreens extends AppTest {

    /** The books chosen for a plan or a work are kept in a static store: each test starts with none. */
    @Before
    public void noChosenBooks() {
        ReadPlanSelection.clear2();
    }

    /** Signs in and opens the main tabs, waiting for the home cards. */
    protected MainTabActivity home(String account, String password) {
        MainTabActivity main = open(MainTabActivity.class, signIn(launch().get(), account, password));
        waitForRows(list(main, R.id.lv_home), 1);
        return main;
    }

    protected static AdapterView<?> list(Activity a, int id) {
        return (AdapterView<?>) a.findViewById(id);
    }

    protected static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        assertOpens(screen, intent);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return start(screen, intent).get();
    }

    /** The screen the given one started next, started with the app's Intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        return open(screen, nextStarted(from));
    }

    protected static void waitForRows(AdapterView<?> list, int atLeast) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= atLeast);
    }

    protected static void waitForText(View view, String text) {
        waitFor(() -> texts(view).contains(text));
    }

    /** The row the list's adapter draws at the position. */
    protected static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The position of the row whose texts include the text. */
    protected static int indexWith(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(row(list, i)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** The row whose texts include the text. */
    protected static View rowWith(AdapterView<?> list, String text) {
        return row(list, indexWith(list, text));
    }

    /** Taps the row whose texts include the text. */
    protected static void tapRow(AdapterView<?> list, String text) {
        int i = indexWith(list, text);
        list.performItemClick(null, i, i);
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
            for (int i = 0; i < ((ListView) view).getAdapter().getCount(); i++) {
                out.addAll(texts(row((ListView) view, i)));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Picks a date in the time picker (ScoreDialog) the tap opens, and confirms it. */
    protected static void pickDate(View tap, int year, int month, int day) {
        tap.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.dp_date)).updateDate(year, month - 1, day);
        dialog.findViewById(R.id.btn_ok).performClick();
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
