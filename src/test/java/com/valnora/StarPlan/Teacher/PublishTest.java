/*
 * Robolectric tests of how a teacher publishes a reading activity, manages class members and views
 * students' read plans, with one test of a parent editing a plan. The publish flow runs class
 * chooser, topic list, book-list detail, submit form, result and work list, each step started by
 * the previous one and opened with `next`. The helpers `chooser`, `classOf`, `studentTabs` and
 * `planBooks` sign in, walk to a screen and wait for its lists to load, so tests assert only on
 * loaded data. Some tests stop `server` partway to check behaviour when requests fail.
 */
package com.valnora.StarPlan.Teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseWorkFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.ChooseBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.ReadPlanActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.fragment.ReadPlanHomeFragmentV3;
import com.valnora.StarPlan.Teacher.ui.activity.MainTabActivity;
import com.valnora.StarPlan.Teacher.ui.activity.guide.TGClassChooseActivity;
import com.valnora.StarPlan.Teacher.ui.activity.guide.TGClassChooseTopicActivity;
import com.valnora.StarPlan.Teacher.ui.activity.guide.TGClassListActivity;
import com.valnora.StarPlan.Teacher.ui.activity.guide.TGClassManagerActivity;
import com.valnora.StarPlan.Teacher.ui.activity.guide.TGSubmitActivity;
import com.valnora.StarPlan.Teacher.ui.activity.guide.TGSubmitResultActivity;
import com.valnora.StarPlan.Teacher.ui.activity.guide.TGTopicDetailActivity;
import com.valnora.StarPlan.Teacher.ui.activity.work.StudentDetailtActivity;
import com.valnora.StarPlan.Teacher.ui.activity.work.WorkMangerActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** Publishing a reading activity, and the classes, students and read plans a teacher manages. */
public class PublishTest extends TeacherScreens {

    /** The class chooser as the home tab's assign button opens it, its grades loaded. */
    private TGClassChooseActivity chooser() {
        MainTabActivity main = home(TEACHER, TEACHER_PWD);
        click(main, R.id.assignBtnId);
        TGClassChooseActivity choose = next(main, TGClassChooseActivity.class);
        // At least one row in the second list shows the chooser has finished loading before any
        // tap.
        waitForRows(list(choose, R.id.lv_list02), 1);
        return choose;
    }

    @Test
    public void choosingClassesATopicAndItsBookListsPublishesOneWork() {
        TGClassChooseActivity choose = chooser();
        // `performItemClick` is given a null view, so the item listeners must work from the
        // position alone. One entry in the first list and two in the second give the two classes
        // seen on the form.
        list(choose, R.id.lv_list01).performItemClick(null, 0, 0);
        list(choose, R.id.lv_list02).performItemClick(null, 0, 0);
        list(choose, R.id.lv_list02).performItemClick(null, 1, 1);
        click(choose, R.id.tg_tcc_btn_02);
        TGClassChooseTopicActivity topics = next(choose, TGClassChooseTopicActivity.class);
        waitForRows(list(topics, R.id.lv_list), 2);
        ((AdapterView<?>) row(list(topics, R.id.lv_list), 0).findViewById(R.id.tg_gv_topics)).performItemClick(null, 0, 0);

        TGTopicDetailActivity lists = next(topics, TGTopicDetailActivity.class);
        AdapterView<?> bookLists = list(lists, R.id.lv_list);
        waitForRows(bookLists, 2);
        row(bookLists, 0).findViewById(R.id.tg_btn_status).performClick();
        row(bookLists, 1).findViewById(R.id.tg_btn_status).performClick();
        // Picking both book lists gives 2 lists holding 3 books between them, which the summary
        // counts.
        assertEquals("已选2个书单，3本图书", text(lists, R.id.tg_tv_choosenum));
        click(lists, R.id.tg_btn_post);

        TGSubmitActivity form = next(lists, TGSubmitActivity.class);
        assertEquals("一年级(1)班  一年级(2)班  ", text(form, R.id.finish_class));
        assertEquals(4, list(form, R.id.txt_pic).getAdapter().getCount()); // three books and the add cell
        type(form, R.id.work_teme, "童话周");
        type(form, R.id.work_request, "每天读一篇童话");
        // The month passed to `pickDate` is 3, and the work list later shows the start date as
        // 2024-03-01, so the helper's month here is 1-based.
        pickDate(form.findViewById(R.id.publish_time), 2024, 3, 1);
        pickDate(form.findViewById(R.id.finish_time), 2099, 3, 8);
        click(form, R.id.btn_tijiao);
        TGSubmitResultActivity result = next(form, TGSubmitResultActivity.class);
        click(result, R.id.btn_work_detail);

        WorkMangerActivity works = next(result, WorkMangerActivity.class);
        // The work list holds the new work plus three others, and the new one shows both classes
        // and 0 of 5 submitted.
        waitForRows(list(works, R.id.lv_pull), 4);
        View published = rowWith(list(works, R.id.lv_pull), "童话周");
        assertEquals("一年级(1)班、一年级(2)班    已提交 0/5", text(published, R.id.tv_class));
        assertTrue(text(published, R.id.tv_task_starttime).startsWith("2024-03-01"));
    }

    @Test
    public void postingAfterTheBookListsFailedToLoadGoesOnWithTheChosenClass() {
        TGClassChooseActivity choose = chooser();
        list(choose, R.id.lv_list01).performItemClick(null, 0, 0);
        list(choose, R.id.lv_list02).performItemClick(null, 0, 0);
        click(choose, R.id.tg_tcc_btn_02);
        TGClassChooseTopicActivity topics = next(choose, TGClassChooseTopicActivity.class);
        waitForRows(list(topics, R.id.lv_list), 2);
        // Stopping the server after the topics have loaded makes the book-list request fail, which
        // shows up as a toast.
        server.stop();
        ((AdapterView<?>) row(list(topics, R.id.lv_list), 0).findViewById(R.id.tg_gv_topics)).performItemClick(null, 0, 0);
        TGTopicDetailActivity lists = next(topics, TGTopicDetailActivity.class);
        waitFor(() -> lastToast() != null);
        // Posting without any book list still opens the form, carrying only the one class chosen.
        click(lists, R.id.tg_btn_post);

        TGSubmitActivity form = next(lists, TGSubmitActivity.class);
        assertEquals("一年级(1)班  ", text(form, R.id.finish_class));
    }

    @Test
    public void theFormsOwnChecksRefuseAnEmptyThemeRequirementOrClassChoice() {
        TGClassChooseActivity choose = chooser();
        // Going on with no class chosen only gives a toast and keeps the chooser open.
        click(choose, R.id.tg_tcc_btn_02);
        assertEquals("请选择班级", lastToast());
        assertFalse(choose.isFinishing());

        // The form is opened directly with an empty DATA list, so only its own field checks are
        // exercised.
        TGSubmitActivity form = open(TGSubmitActivity.class, new Intent(choose, TGSubmitActivity.class).putExtra("DATA", new ArrayList<>()));
        click(form, R.id.btn_tijiao);
        assertEquals("活动主题", lastToast());
        type(form, R.id.work_teme, "童话周");
        // A requirement of only spaces is refused like an empty one. No submit request reaches the
        // server.
        type(form, R.id.work_request, "   ");
        click(form, R.id.btn_tijiao);
        assertEquals("活动要求(200字)", lastToast());
        assertFalse(server.served().contains("POST /app/wk/workQuestion"));
    }

    /** The students of a class, as the class list opens them. */
    private TGClassManagerActivity classOf(String name) {
        MainTabActivity main = home(TEACHER, TEACHER_PWD);
        // The class list is opened directly instead of through the home screen. It must load all
        // three classes before the tap.
        TGClassListActivity classes = open(TGClassListActivity.class, new Intent(main, TGClassListActivity.class));
        waitForRows(list(classes, R.id.lv_list), 3);
        tapRow(list(classes, R.id.lv_list), name);
        TGClassManagerActivity manager = next(classes, TGClassManagerActivity.class);
        waitForRows(list(manager, R.id.lv_list), 1);
        return manager;
    }

    @Test
    public void removingAStudentInEditModeTakesThemOffTheClass() {
        TGClassManagerActivity manager = classOf("一年级(1)班");
        AdapterView<?> students = list(manager, R.id.lv_list);
        assertEquals(3, students.getAdapter().getCount());
        // `btn_right` switches to edit mode, which shows the row check boxes. `rc_post` then
        // removes the checked student, and the count drops from 3 to 2.
        click(manager, R.id.btn_right);
        row(students, 0).findViewById(R.id.ig_cb_01).performClick();
        click(manager, R.id.rc_post);
        waitFor(() -> students.getAdapter().getCount() == 2);

        // Reopening the class through a fresh sign-in confirms the removal came back from the
        // server, and shows the two remaining names in order.
        AdapterView<?> again = list(classOf("一年级(1)班"), R.id.lv_list);
        assertEquals(Arrays.asList("刘晓雨", "赵子轩"), Arrays.asList(text(row(again, 0), R.id.ig_tv_01), text(row(again, 1), R.id.ig_tv_01)));
    }

    @Test
    public void aClassTheTeacherDoesNotTeachCannotBeManaged() {
        // For a class the teacher does not teach, the edit button is hidden, so no student can be
        // removed.
        assertEquals(View.GONE, classOf("三年级(1)班").findViewById(R.id.btn_right).getVisibility());
    }

    /** Student 陈小明's detail, opened from the class. */
    private ViewPager studentTabs() {
        TGClassManagerActivity manager = classOf("一年级(1)班");
        // The first student row opens the detail screen, whose pager holds the works page and the
        // read-plan page.
        list(manager, R.id.lv_list).performItemClick(null, 0, 0);
        StudentDetailtActivity detail = next(manager, StudentDetailtActivity.class);
        assertEquals("陈小明", text(detail, R.id.tv_name));
        return (ViewPager) detail.findViewById(R.id.viewpage);
    }

    @Test
    public void aStudentsDetailShowsTheirWorksAndReadPlans() {
        ViewPager pager = studentTabs();
        waitForText(pager.getChildAt(0), "童话里的勇气");
        assertTrue(texts(pager.getChildAt(0)).contains("寒假读书笔记"));
        pager.setCurrentItem(1);
        // The second page only exists after it is selected, so the wait checks the child count
        // before reading its texts.
        waitFor(() -> pager.getChildCount() > 1 && texts(pager.getChildAt(1)).containsAll(Arrays.asList("二月阅读计划", "三月阅读计划")));
    }

    /** The row of the recycler list showing the text, or null. */
    private static View recyclerRow(RecyclerView list, String text) {
        // Only children laid out on screen are searched, so a row scrolled off screen gives null.
        // This is why the plan tests use a tall screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The books of the plan ReadPlanActivity shows, once the row with the text is there. */
    private static RecyclerView planBooks(ReadPlanActivity plan, String text) {
        RecyclerView books = (RecyclerView) plan.findViewById(R.id.rc_rp_list);
        waitFor(() -> recyclerRow(books, text) != null);
        return books;
    }

    @Test
    @Config(qualifiers = "h1600dp") // the plan's header and its books on one screen
    public void aTeacherSeesAStudentsPlanBooksWithoutTheAddAndUndoButtons() {
        ViewPager pager = studentTabs();
        pager.setCurrentItem(1);
        waitFor(() -> pager.getChildCount() > 1 && texts(pager.getChildAt(1)).contains("三月阅读计划"));
        tapRow((AdapterView<?>) pager.getChildAt(1).findViewById(R.id.lv_pull), "三月阅读计划");
        ReadPlanActivity plan = next((Activity) pager.getContext(), ReadPlanActivity.class);
        // For a teacher, the plan rows hide the undo button and the add button is not shown.
        View row = recyclerRow(planBooks(plan, "昆虫记"), "昆虫记");
        assertEquals(View.GONE, row.findViewById(R.id.rp_btn_undo).getVisibility());
        assertFalse(plan.findViewById(R.id.rp_add_btn).isShown());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aParentAddsACollectedBookToTheChildsPlanAndDeletingRemovesIt() {
        // Signs in as a parent and hosts the read-plan home fragment in an activity. The second
        // card opens the plan.
        signInAsParent();
        ReadPlanHomeFragmentV3 home = new ReadPlanHomeFragmentV3();
        BaseWorkFragmentActivity host = home(home);
        AdapterView<?> cards = (AdapterView<?>) home.getView().findViewById(R.id.lv_home);
        waitForRows(cards, 4);
        row(cards, 1).findViewById(R.id.layout_read_plan).performClick();
        ReadPlanActivity plan = next(host, ReadPlanActivity.class);
        RecyclerView books = planBooks(plan, "昆虫记");
        assertEquals("三月阅读计划", text(plan, R.id.txt_title));
        assertTrue(plan.findViewById(R.id.rp_add_btn).isShown());

        click(plan, R.id.rp_add_btn);
        // The book chooser is started for a result, so it is opened by hand from the recorded
        // intent.
        Intent asked = shadowOf(plan).getNextStartedActivityForResult().intent;
        ChooseBookActivity choose = open(ChooseBookActivity.class, asked);
        // The collected books are on the chooser pager's first page.
        AdapterView<?> collected = (AdapterView<?>) ((ViewPager) choose.findViewById(R.id.vp_orders)).getChildAt(0).findViewById(R.id.lv_pull);
        waitForRows(collected, 2);
        rowWith(collected, "夏洛的网").findViewById(R.id.rp_check).performClick();
        click(choose, R.id.rp_btn_sure);
        waitFor(choose::isFinishing);
        // Delivering RESULT_OK back to the plan, with no data, is what makes it show the added
        // book.
        shadowOf(plan).receiveResult(asked, Activity.RESULT_OK, null);
        waitFor(() -> recyclerRow(books, "夏洛的网") != null);

        View undo = recyclerRow(books, "夏洛的网").findViewById(R.id.rp_btn_undo);
        assertTrue(undo.isShown());
        // A book the parent added shows an undo button. Tapping it removes only that book, and the
        // earlier book stays.
        undo.performClick();
        waitFor(() -> recyclerRow(books, "夏洛的网") == null);
        assertNotNull(recyclerRow(books, "昆虫记"));
    }
}
