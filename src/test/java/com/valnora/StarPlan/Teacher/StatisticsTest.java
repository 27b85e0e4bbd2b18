/*
 * Tests the reading statistics screen end to end. Each test signs in, taps the reading-report card
 * on the home list, opens the StatisticalActivity that tap starts, and waits for its permission
 * request. The title menu switches between the tabs the permissions grant, and the txt_01 popup
 * switches the scope a tab reports on. reports gathers the report list's texts, and waitForFigures
 * polls until the shown filter and every name/value pair match.
 */
package com.valnora.StarPlan.Teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valnora.StarPlan.Teacher.ui.activity.MainTabActivity;
import com.valnora.StarPlan.Teacher.ui.statistical.StatisticalActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The reading statistics as the home tab's report card opens them. */
public class StatisticsTest extends TeacherScreens {

    private StatisticalActivity statistics(String account, String password) {
        MainTabActivity main = home(account, password);
        AdapterView<?> cards = list(main, R.id.lv_home);
        // The click goes to the card's hw_layout child rather than the row, so the card's own
        // click listener is what starts the statistics screen.
        rowWith(cards, "阅读报告").findViewById(R.id.hw_layout).performClick();
        StatisticalActivity statistics = next(main, StatisticalActivity.class);
        // The checks begin only after the screen has asked for the teacher's permissions, because
        // the tabs and title follow from that answer.
        waitForRequest("GET /app/un/getTeacherPermission");
        return statistics;
    }

    /** The texts of the report list of the tab shown. */
    private static List<String> reports(StatisticalActivity s) {
        View list = s.findViewById(R.id.list_content);
        // A missing list gives an empty list, so waitForFigures keeps polling instead of failing.
        return list == null ? Arrays.<String>asList() : texts(list);
    }

    /** Waits until the tab shows the filter's reports with these figures (name, value, ...). */
    private static void waitForFigures(StatisticalActivity s, String filter, String... nameValue) {
        waitFor(() -> {
            TextView shown = (TextView) s.findViewById(R.id.txt_01);
            List<String> texts = reports(s);
            // If the filter text does not match yet, all is false and the loop is skipped, so the
            // poll just tries again.
            boolean all = shown != null && filter.equals(shown.getText().toString());
            for (int i = 0; all && i < nameValue.length; i += 2) {
                int at = texts.indexOf(nameValue[i]);
                // A value is the text right after its name: if "借阅册数" is at index 7, then "4本"
                // must be at index 8.
                all = at >= 0 && nameValue[i + 1].equals(texts.get(at + 1));
            }
            return all;
        });
    }

    @Test
    public void theTabsSwitchedFromTheTitleMenuAreTheTeachersPermissions() {
        StatisticalActivity s = statistics(TEACHER, TEACHER_PWD);
        waitFor(() -> "全校借阅".equals(text(s, R.id.txt_title)));
        click(s, R.id.txt_title);
        // popupItems(1) returns both menu items and picks the second, so the title that follows
        // reads "班级借阅".
        assertEquals(Arrays.asList("全校借阅", "班级借阅"), popupItems(1));
        assertEquals("班级借阅", text(s, R.id.txt_title));
        // The class tab opens on the first class, 一年级(1)班.
        waitForFigures(s, "一年级(1)班", "借阅册数", "4本");
    }

    @Test
    public void theBorrowReportShowsTheLoansFiguresAndANewFilterAsksAgain() {
        StatisticalActivity s = statistics(TEACHER, TEACHER_PWD);
        // the whole school: 6 loans by 5 students, 4 not returned, one of them overdue
        waitForFigures(s, "阳光实验小学", "借阅册数", "6本", "借阅人数", "5人", "在借册数", "4本", "逾期册数", "1本",
                "文学", "50.0%", "科普", "33.3%", "历史", "16.7%");

        click(s, R.id.txt_title);
        // Only the pick matters here; the listed items are checked in the test above.
        popupItems(1);
        waitForFigures(s, "一年级(1)班", "借阅册数", "4本", "借阅人数", "3人", "在借册数", "2本");
        s.findViewById(R.id.txt_01).performClick();
        // Index 1 picks 一年级(2)班, and the figures below belong to that class alone.
        assertEquals(Arrays.asList("一年级(1)班", "一年级(2)班"), popupItems(1));
        waitForFigures(s, "一年级(2)班", "借阅册数", "1本", "借阅人数", "1人", "逾期册数", "0本", "科普", "100.0%");
        // "文学" is gone, so the new answer replaced the earlier rows instead of adding to them.
        assertFalse(reports(s).contains("文学"));
    }

    @Test
    public void aTeacherWithNoPermissionGetsNoTabAndAnEmptyTitle() {
        StatisticalActivity s = statistics("13800000002", "reader456");
        long answered = System.currentTimeMillis() + 1000; // time for the (empty) permissions to arrive
        waitFor(() -> System.currentTimeMillis() > answered);
        assertEquals("", text(s, R.id.txt_title));
        // No fragment in R.id.content means no tab was built.
        assertNull(s.getSupportFragmentManager().findFragmentById(R.id.content));
        click(s, R.id.txt_title);
        // -1 only reads the items without picking one; with no permissions the menu is empty.
        assertEquals(Arrays.asList(), popupItems(-1));
    }
}
