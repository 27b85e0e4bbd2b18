/*
 * Checks the teacher app's home tab, the works behind a card, and commenting on submissions, using
 * the row and screen helpers of TeacherScreens. The works helper signs the teacher in, taps a
 * card's layout by title, and returns the work list once rows have arrived. The submissions helper
 * goes one level deeper, to the two submissions of one work, so every test starts from a fresh
 * sign-in. Results are read back from row texts and visibilities, or from a reopened home tab.
 */
package com.valnora.StarPlan.Teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkVo;
import com.google.gson.Gson;
import com.valnora.StarPlan.Teacher.ui.activity.MainTabActivity;
import com.valnora.StarPlan.Teacher.ui.activity.guide.TGCommentActivity;
import com.valnora.StarPlan.Teacher.ui.activity.work.WorkListActivity;
import com.valnora.StarPlan.Teacher.ui.activity.work.WorkMangerActivity;
import com.valnora.StarPlan.Teacher.ui.statistical.StatisticalActivity;

import org.junit.Test;

import java.util.Arrays;

/** The home tab's cards, the published works of a card, and commenting the students' submissions. */
public class HomeTabTest extends TeacherScreens {

    /** Opens the works of a card (by its title) from the home tab. */
    private WorkMangerActivity works(String card) {
        MainTabActivity main = home(TEACHER, TEACHER_PWD);
        rowWith(list(main, R.id.lv_home), card).findViewById(R.id.hw_layout).performClick();
        WorkMangerActivity works = next(main, WorkMangerActivity.class);
        // Returns only after the list has rows, so callers can find rows by title without waiting
        // again.
        waitForRows(list(works, R.id.lv_pull), 1);
        return works;
    }

    @Test
    public void theHomeTabListsTheSeededCardsWithTheTeachersCounts() {
        MainTabActivity main = home(TEACHER, TEACHER_PWD);
        AdapterView<?> cards = list(main, R.id.lv_home);
        // Four cards are expected for the seeded teacher.
        assertEquals(4, cards.getAdapter().getCount());
        // theme reading: works 1, 2 and 6 not finished, submission 1001 waiting for a comment
        View theme = rowWith(cards, "主题阅读");
        assertEquals(Arrays.asList("3", "1"), Arrays.asList(text(theme, R.id.hw_tx_02), text(theme, R.id.hw_tx_04)));
        View training = rowWith(cards, "能力训练");
        // The training card shows one work, the status 待检查, and one submission waiting.
        assertEquals(Arrays.asList("1", "待检查", "1"), Arrays.asList(text(training, R.id.hw_tx_02),
                text(training, R.id.hw_tx_03), text(training, R.id.hw_tx_04)));
        rowWith(cards, "阅读报告").findViewById(R.id.hw_layout).performClick();
        // The report card opens StatisticalActivity rather than a work list.
        assertOpens(StatisticalActivity.class, nextStarted(main));
    }

    @Test
    public void theHomeworkCardOpensItsWorks() {
        AdapterView<?> list = list(works("能力训练"), R.id.lv_pull);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("阅读速度训练", text(row(list, 0), R.id.tv_task_title));
        // The class line joins both classes and shows one of five submissions handed in.
        assertEquals("一年级(1)班、一年级(2)班    已提交 1/5", text(row(list, 0), R.id.tv_class));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.btn_finish).getVisibility());
    }

    @Test
    public void aNewEndTimeAndAnInvalidationShowInTheList() {
        AdapterView<?> list = list(works("主题阅读"), R.id.lv_pull);
        // Picking a new end date on a work is expected to change that row's text to 已到期.
        pickDate(rowWith(list, "童话里的勇气").findViewById(R.id.btn_finish), 2024, 6, 1);
        waitForText(list, "已到期");
        // Cancelling a work sends the invalidation request; the row then offers repost and hides
        // cancel.
        rowWith(list, "我最喜欢的动物书").findViewById(R.id.btn_cancel).performClick();
        waitForRequest("POST /app/wk/invalid");
        waitFor(() -> rowWith(list, "我最喜欢的动物书").findViewById(R.id.btn_repost).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rowWith(list, "我最喜欢的动物书").findViewById(R.id.btn_cancel).getVisibility());
    }

    @Test
    public void anEndTimeBeforeTheStartIsRefusedAndTheWorkStaysOpen() {
        AdapterView<?> list = list(works("主题阅读"), R.id.lv_pull);
        // An end date earlier than the work's start is refused with a toast, and the finish button
        // stays visible.
        pickDate(rowWith(list, "童话里的勇气").findViewById(R.id.btn_finish), 2023, 12, 1);
        waitToast("截止时间不能早于开始时间");
        assertEquals(View.VISIBLE, rowWith(list, "童话里的勇气").findViewById(R.id.btn_finish).getVisibility());
    }

    /** The submissions to 童话里的勇气, opened from the theme-reading card, once both have arrived. */
    private WorkListActivity submissions() {
        WorkMangerActivity works = works("主题阅读");
        tapRow(list(works, R.id.lv_pull), "童话里的勇气");
        WorkListActivity submissions = next(works, WorkListActivity.class);
        // The helper returns only once both submissions to the work are listed.
        waitForRows(list(submissions, R.id.lv_pull), 2);
        return submissions;
    }

    @Test
    public void aCommentAndLevelShowAsCommentedAndLowerTheUncommentedCount() {
        WorkListActivity submissions = submissions();
        AdapterView<?> list = list(submissions, R.id.lv_pull);
        rowWith(list, "陈小明").findViewById(R.id.btn_dianping).performClick();
        // The comment screen is started for a result, so its intent comes from the for-result
        // queue and is returned to the list later.
        Intent asked = shadowOf(submissions).getNextStartedActivityForResult().intent;
        TGCommentActivity comment = open(TGCommentActivity.class, asked);
        // Picks the B level, writes a comment and submits; the screen finishes once the comment is
        // accepted.
        click(comment, R.id.rb_b);
        type(comment, R.id.book_comment, "想象很丰富");
        click(comment, R.id.btn_work_detail);
        waitFor(comment::isFinishing);

        // Returning RESULT_OK makes the list show the comment in place of the comment button, with
        // the level image visible.
        shadowOf(submissions).receiveResult(asked, Activity.RESULT_OK, null);
        waitForText(list, "想象很丰富");
        View done = rowWith(list, "想象很丰富");
        assertEquals(View.GONE, done.findViewById(R.id.btn_dianping).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(R.id.img_level).getVisibility());
        // the home tab, shown again, counts one submission less waiting for a comment
        AdapterView<?> cards = list(open(MainTabActivity.class, new Intent(submissions, MainTabActivity.class)), R.id.lv_home);
        waitForRows(cards, 4);
        // The theme card's waiting count drops from 1 to 0 after the comment.
        assertEquals("0", text(rowWith(cards, "主题阅读"), R.id.hw_tx_04));
    }

    @Test
    public void aSubmissionLongerThanTwoLinesOffersItsFullText() {
        WorkListActivity submissions = submissions();
        AdapterView<?> list = list(submissions, R.id.lv_pull);
        // the row on screen, laid out: 陈小明's three lines
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.txt_all).getVisibility() == View.VISIBLE);
        // The first laid-out row is that student's submission, which runs past two lines.
        assertTrue(texts(list.getChildAt(0)).contains("陈小明"));
    }

    @Test
    public void aFailedCommentLeavesTheScreenOpenWithTheServersMessage() {
        MainTabActivity main = home(TEACHER, TEACHER_PWD);
        // A work id that the server does not know (999) is built from JSON and passed as the DATA
        // extra, so the comment is refused.
        WorkVo unknown = new Gson().fromJson("{\"id\":999,\"studentName\":\"陈小明\"}", WorkVo.class);
        TGCommentActivity comment = open(TGCommentActivity.class, new Intent(main, TGCommentActivity.class).putExtra("DATA", unknown));
        type(comment, R.id.book_comment, "好");
        click(comment, R.id.btn_work_detail);
        waitToast("作业不存在");
        assertFalse(comment.isFinishing());
    }
}
