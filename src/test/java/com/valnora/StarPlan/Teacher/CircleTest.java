/*
 * Drives the family side of the library's screens under Robolectric as a signed-in parent,
 * checking what the server keeps. Each test builds an activity, or hosts the home fragment, and
 * clicks views the way a user would. It then waits with waitFor until the server-backed lists
 * change. To check what was stored, most tests build a fresh activity after acting and read the
 * reloaded data, rather than trusting the screen they clicked on. The small helpers give rows and
 * bound items by position, and the last test signs in as the teacher to read a count that the
 * parent's hand-in changed.
 */
package com.valnora.StarPlan.Teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseWorkFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.fragment.ReadPlanHomeFragmentV3;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.AddTagActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.ReadCircleClassActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.RCPostMessageNewActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.RCReportActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.ReadCircleItemDetailActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadTrainMainActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.task.TaskCommitActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.PrefsHelper;
import com.dorreza.primarylibrary.commentlibrary.util.SharedKeys;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;
import com.dorreza.primarylibrary.commentlibrary.widget.ReplyDialog;
import com.valnora.StarPlan.Teacher.engin.net.TeacherNetApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The family side of the library module: the class feed of the reading circle, a post's detail
 * with its comments and replies, and the family home page with its student chooser, as a parent
 * account (user type 0) signed in through LoginManager, and handing in a work from the home's
 * work card.
 */
public class CircleTest extends AppTest {
    /**
     * Runs before every test, so each starts from a parent sign-in; a test that needs the teacher
     * signs in on its own later.
     */
    @Before
    public void signInParent() {
        signInAsParent();
    }

    /**
     * A ListView creates child views only on layout, so populateItems on its shadow is needed
     * first; without it getChildAt returns null instead of a bound row with its click handlers.
     */
    private static View row(ListView list, int index) {
        shadowOf(list).populateItems();
        return list.getChildAt(index);
    }

    /**
     * The feed loads its posts after setup, so this waits for at least one adapter item. Each call
     * builds a new activity that fetches again, which is how the tests read back what the server
     * stored.
     */
    private static ReadCircleClassActivity feed() {
        final ReadCircleClassActivity feed = Robolectric.buildActivity(ReadCircleClassActivity.class).setup().get();
        waitFor(() -> list(feed).getAdapter().getCount() > 0);
        return feed;
    }

    private static ListView list(ReadCircleClassActivity feed) {
        return (ListView) feed.findViewById(R.id.rcc_list);
    }

    /**
     * Reads the bound data object rather than the row view, so tests can check counts and statuses
     * that the row may not show as text.
     */
    private static PostsVo post(ReadCircleClassActivity feed, int index) {
        return (PostsVo) list(feed).getAdapter().getItem(index);
    }

    @Test
    public void classFeedListsTheDefaultStudentsClassNewestFirst() {
        ReadCircleClassActivity feed = feed();

        // The title is the class of the parent's default student, and the adapter holds two posts,
        // with the newest at index 0.
        assertEquals("一年级(1)班", text(feed, R.id.txt_title));
        assertEquals(2, list(feed).getAdapter().getCount());
        View first = row(list(feed), 0);
        assertEquals("小明妈妈", text(first, R.id.tv_name));
        assertEquals("小明今天读完了第一章，很喜欢桑桑。", text(first, R.id.tv_content));
        assertEquals("本周共读", post(feed, 1).getTitle());
        assertEquals(1, post(feed, 1).getCommentNo().intValue());
    }

    @Test
    public void likingAPostAndTakingItBackReachTheServer() {
        final ReadCircleClassActivity feed = feed();
        final View like = row(list(feed), 0).findViewById(R.id.zanViewId);
        like.performClick();
        // The count text turns to "1" only once the like has been handled, so the wait covers the
        // round trip.
        waitFor(() -> "1".equals(text(like, R.id.zanTxtId)));

        // A rebuilt feed reads the like count and status from the server, not from the clicked
        // row.
        ReadCircleClassActivity again = feed();
        assertEquals(1, post(again, 0).getLikeNo());
        assertEquals(1, post(again, 0).getLikeStatus());

        View like2 = row(list(again), 0).findViewById(R.id.zanViewId);
        like2.performClick();
        // Clicking again on the rebuilt feed takes the like back; with a count of zero the test
        // expects the label 点赞 rather than "0".
        waitFor(() -> "点赞".equals(text(like2, R.id.zanTxtId)));
        assertEquals(0, post(feed(), 0).getLikeNo());
    }

    @Test
    public void commentAndReplyOnAPostShowInItsDetailFromTheServer() {
        ReadCircleClassActivity feed = feed();
        // Tapping the reply count of the second post is expected to open its detail with skipType
        // 1.
        row(list(feed), 1).findViewById(R.id.replyTxtId).performClick();
        Intent open = nextStarted(feed);
        assertOpens(ReadCircleItemDetailActivity.class, open);
        assertEquals(1, open.getIntExtra("skipType", 0));

        final ReadCircleItemDetailActivity detail = Robolectric.buildActivity(ReadCircleItemDetailActivity.class, open).setup().get();
        final RecyclerView comments = (RecyclerView) detail.findViewById(R.id.commentListId);
        // The post at feed index 1 has commentNo 1, yet the adapter starts at 2 items, so row 0 is
        // not a comment; the count moves from 2 to 3 once the new comment is sent.
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        type(detail, R.id.post_detail_input, "我家也在读");
        click(detail, R.id.post_detail_send);
        waitFor(() -> comments.getAdapter().getItemCount() == 3);

        // the older comment (the last row) gets a reply through the reply box
        comments.measure(0, 0);
        // A RecyclerView creates child views only after measure and layout; the tall area gives
        // all three rows a view, so getChildAt(2) exists.
        comments.layout(0, 0, 1080, 4000);
        comments.getChildAt(2).findViewById(R.id.replyTxtId).performClick();
        // The reply box is the most recent dialog, so it is read through ShadowDialog rather than
        // found in the activity.
        ReplyDialog box = (ReplyDialog) ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        box.inputEdit.setText("一起加油");
        // The dialog's send view has the id zan; the box shows no result on screen, so the test
        // waits for the reply request to reach the server.
        box.findViewById(R.id.zan).performClick();
        waitForRequest("POST /app/system/commentReply");

        // Opens the detail by post id 1 through the ID_LONG extra, not with the feed's intent, so
        // comments and replies come back from the server.
        Intent reopen = new Intent(RuntimeEnvironment.getApplication(), ReadCircleItemDetailActivity.class).putExtra("ID_LONG", 1L);
        ReadCircleItemDetailActivity fresh = Robolectric.buildActivity(ReadCircleItemDetailActivity.class, reopen).setup().get();
        final RecyclerView after = (RecyclerView) fresh.findViewById(R.id.commentListId);
        waitFor(() -> after.getAdapter().getItemCount() == 3);
        after.measure(0, 0);
        after.layout(0, 0, 1080, 4000);
        // Row 1 is the newly sent comment, and row 2 is the older one, whose reply count now reads
        // 2.
        assertEquals("我家也在读", text(after.getChildAt(1), R.id.comment_info));
        assertEquals("2", text(after.getChildAt(2), R.id.replyTxtId));
    }

    /**
     * The post menu's single action button, whose label tells whether the post can still be
     * reported.
     */
    private static Button menuAction() {
        return (Button) ShadowDialog.getLatestDialog().findViewById(R.id.reportDelBtnId);
    }

    @Test
    public void aReportedPostIsShownAsReported() {
        ReadCircleClassActivity feed = feed();
        // Opens the menu of the second post, the same post that the detail later opens by id 1.
        row(list(feed), 1).findViewById(R.id.reportDelImgId).performClick();
        assertEquals("举报", menuAction().getText().toString());
        menuAction().performClick();
        RCReportActivity report = Robolectric.buildActivity(RCReportActivity.class, nextStarted(feed)).setup().get();
        ListView reasons = (ListView) report.findViewById(R.id.reportTypeListViewId);
        // Picks the first reason, after populating the reason rows, then submits with the
        // right-hand button and waits for the report screen to finish.
        reasons.performItemClick(row(reasons, 0), 0, 0);
        click(report, R.id.btn_right);
        waitFor(report::isFinishing);

        // opened again, the post's menu offers no second report
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReadCircleItemDetailActivity.class).putExtra("ID_LONG", 1L);
        ReadCircleItemDetailActivity detail = Robolectric.buildActivity(ReadCircleItemDetailActivity.class, open).setup().get();
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.commentListId);
        // The adapter may still be unset while the detail loads, so it is checked for null before
        // its count is read.
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
        click(detail, R.id.post_detail_more);
        assertEquals("已举报", menuAction().getText().toString());
    }

    /** Opens the tag dialog's entry (a kind) on the posting screen, chooses on AddTagActivity, hands the result back. */
    private static void addTag(RCPostMessageNewActivity post, int kind, java.util.function.Consumer<AddTagActivity> choose) {
        click(post, R.id.post_message_tag);
        ShadowDialog.getLatestDialog().findViewById(kind).performClick();
        Intent open = nextStarted(post);
        AddTagActivity add = Robolectric.buildActivity(AddTagActivity.class, open).setup().get();
        choose.accept(add);
        // The two activities are built separately, so the add screen's result code and intent are
        // handed to the posting screen through its shadow, as if the screen had returned.
        shadowOf(post).receiveResult(open, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    @Test
    public void aPostWithAPickedTagAndANewOneShowsBothInTheClassFeed() {
        RCPostMessageNewActivity post = Robolectric.buildActivity(RCPostMessageNewActivity.class).setup().get();
        // The ddt_02 entry chooses from the existing tags; exactly one is listed, and it is
        // tapped.
        addTag(post, R.id.ddt_02, add -> {
            ListView tags = (ListView) add.findViewById(R.id.add_tag_list);
            waitFor(() -> tags.getAdapter().getCount() == 1);
            tags.performItemClick(row(tags, 0), 0, 0);
        });
        // The ddt_03 entry makes a new tag from the typed name.
        addTag(post, R.id.ddt_03, add -> {
            type(add, R.id.add_tag_name, "城南旧事");
            click(add, R.id.add_tag_ok);
        });
        // The topic line holds both tags in the order they were added, each wrapped in # and led
        // by a space.
        assertEquals(" #曹文轩# #城南旧事#", text(post, R.id.post_message_topic));
        type(post, R.id.post_message_content, "推荐两本书。");
        click(post, R.id.post_message_send);
        waitFor(post::isFinishing);

        // The new post is the newest, so it is at index 0 of a fresh feed, with its labels in the
        // order they were added.
        PostsVo sent = post(feed(), 0);
        assertEquals("推荐两本书。", sent.getContent());
        assertEquals("曹文轩", sent.getLabelVoArr().get(0).getName());
        assertEquals("城南旧事", sent.getLabelVoArr().get(1).getName());
    }

    /**
     * Valid only after home has attached the fragment, since it reads from getView.
     */
    private static ListView cards(ReadPlanHomeFragmentV3 fragment) {
        return (ListView) fragment.getView().findViewById(R.id.lv_home);
    }

    @Test
    public void familyHomeListsTheCurrentStudentsCardsAndTheTrainingCardOpensItsBooks() {
        final ReadPlanHomeFragmentV3 fragment = new ReadPlanHomeFragmentV3();
        // The returned host activity is where the fragment's card taps start their screens, so
        // nextStarted reads from it.
        BaseWorkFragmentActivity host = home(fragment);
        // The default student has five cards; rows 1 to 3 carry the level, training and task texts
        // checked below.
        waitFor(() -> cards(fragment).getAdapter().getCount() == 5);

        assertEquals("陈小明", text(fragment.getView(), R.id.tv_name));
        assertEquals("完成进度24%", text(row(cards(fragment), 1), R.id.tv_rp_level));
        assertEquals("第6天  今天任务已完成", text(row(cards(fragment), 2), R.id.tv_rp_1));
        assertEquals("1个任务未完成", text(row(cards(fragment), 3), R.id.tv_rp_3));

        // The training card's activity area opens the training screen, which is expected to list
        // the book 夏洛的网.
        row(cards(fragment), 2).findViewById(R.id.layout_read_activity).performClick();
        ReadTrainMainActivity train = Robolectric.buildActivity(ReadTrainMainActivity.class, nextStarted(host)).setup().get();
        waitShown(train.findViewById(R.id.read_train_list), "夏洛的网");
    }

    /** The student list of the chooser that the home page's name opens. */
    private static ListView chooser(ReadPlanHomeFragmentV3 fragment) {
        // Tapping the student name shows the chooser dialog, whose student list is taken from the
        // latest dialog.
        fragment.getView().findViewById(R.id.tv_name).performClick();
        return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_student);
    }

    @Test
    public void choosingAnotherStudentSwitchesTheDefaultOnTheServer() {
        final ReadPlanHomeFragmentV3 fragment = new ReadPlanHomeFragmentV3();
        home(fragment);
        waitFor(() -> cards(fragment).getAdapter().getCount() == 5);
        ListView students = chooser(fragment);
        assertEquals(2, students.getAdapter().getCount());
        // Picks the second of the two students; the name changes and the card list shrinks to the
        // one card that student has.
        students.performItemClick(row(students, 1), 1, 0);
        waitFor(() -> "孙悦".equals(text(fragment.getView(), R.id.tv_name)) && cards(fragment).getAdapter().getCount() == 1);

        // the server keeps the choice: the account now reads with 孙悦 as its default student
        MeResponseVo[] got = requestUserInfo();
        // After the account is fetched again, the current student has id 4, which shows that the
        // server kept the new default.
        waitFor(() -> got[0] != null);
        assertEquals(4L, UserManager.getInstance().getCurrentStudent().getId().longValue());
    }

    @Test
    public void aRunningReadingTimerKeepsTheStudentFromChanging() {
        // The timer flag is set in prefs before the fragment is created, so the chooser sees a
        // running timer.
        PrefsHelper.putBoolean2(RuntimeEnvironment.getApplication(), SharedKeys.alarmIsRunningKey, true);
        final ReadPlanHomeFragmentV3 fragment = new ReadPlanHomeFragmentV3();
        home(fragment);
        ListView students = chooser(fragment);
        students.performItemClick(row(students, 1), 1, 0);
        // Runs the main looper's pending tasks, so any dialog or request the click queued has
        // happened before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // A NormalDialog appears instead, no defaultStudent request was served, and the current
        // student is unchanged.
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.flyco.dialog.widget.NormalDialog);
        assertFalse(server.served().contains("POST /app/std/defaultStudent"));
        assertEquals("陈小明", UserManager.getInstance().getCurrentStudent().getName());
    }

    @Test
    public void aChoiceTheServerCannotTakeMovesTheCheckBackToTheCurrentStudent() {
        final ReadPlanHomeFragmentV3 fragment = new ReadPlanHomeFragmentV3();
        home(fragment);
        waitFor(() -> cards(fragment).getAdapter().getCount() == 5);
        ListView students = chooser(fragment);
        // The server is stopped after the chooser opens, so the switch request fails.
        server.stop();
        students.performItemClick(row(students, 1), 1, 0);

        // After the failure the check moves back to the first student, and the second stays
        // unchecked.
        waitFor(() -> ((StudentVo) students.getAdapter().getItem(0)).isDefaultMark());
        assertFalse(((StudentVo) students.getAdapter().getItem(1)).isDefaultMark());
        assertEquals("陈小明", UserManager.getInstance().getCurrentStudent().getName());
    }

    /** The parent's hand-in of a work as the server answers it (its message). */
    private static String handIn(long workId) {
        WorkReq req = new WorkReq();
        req.id = workId;
        req.content = "再交一次";
        // A one-element array lets the listener's lambda pass the server's message out; the wait
        // ends on any reply, success or refusal alike.
        final String[] msg = {null};
        CommonAppModel.commitWork(req, new Listener<>(r -> msg[0] = r.getMsg()));
        waitFor(() -> msg[0] != null);
        return msg[0];
    }

    @Test
    public void theHomeWorkCardOpensTheWorkAndTheParentHandsItIn() {
        final ReadPlanHomeFragmentV3 fragment = new ReadPlanHomeFragmentV3();
        BaseWorkFragmentActivity host = home(fragment);
        waitFor(() -> cards(fragment).getAdapter().getCount() == 5);
        // Row 4 is the work card. Its banner must be measured and laid out before its pages exist
        // and the first page's first child can be clicked.
        ViewGroup banner = (ViewGroup) row(cards(fragment), 4).findViewById(R.id.banner);
        banner.measure(0, 0);
        banner.layout(0, 0, 1080, 400);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        Intent open = nextStarted(host);
        TaskCommitActivity commit = Robolectric.buildActivity(TaskCommitActivity.class, open).setup().get();
        waitFor(() -> "难忘的一段故事".equals(text(commit, R.id.tv_work_title)));
        type(commit, R.id.task_commit_content, "桑桑剃光头那一段最难忘。");
        click(commit, R.id.task_commit_send);
        waitFor(commit::isFinishing);

        // opened again: the student's submission, and no form to hand it in twice
        TaskCommitActivity again = Robolectric.buildActivity(TaskCommitActivity.class, open).setup().get();
        // Reusing the same intent reopens the same work, which now shows the submitted text, with
        // the send button gone.
        waitFor(() -> "桑桑剃光头那一段最难忘。".equals(text(again, R.id.tv_work_content)));
        assertEquals(View.GONE, again.findViewById(R.id.task_commit_send).getVisibility());
        // A second hand-in of work 6 is refused by the server, and work 5 is reported as missing.
        assertEquals("作业已经提交过了", handIn(6));
        assertEquals("作业不存在", handIn(5)); // published to another school's class

        // the teacher now has 1001, 1003 and the new one waiting for a comment
        CommonUrlManager.init(1);
        final Integer[] waiting = {null};
        // The count is asked for inside the login listener, so the request goes out only after the
        // teacher's sign-in has answered.
        LoginManager.getInstance().manualLogin(TEACHER, TEACHER_PWD, new Listener<>(r ->
                TeacherNetApi.getUncommentedWorkNo("", new Listener<>(n -> waiting[0] = n.getworkNo()))));
        waitFor(() -> waiting[0] != null);
        // Three works now wait for a comment: the two already there and the one just handed in.
        assertEquals(3, waiting[0].intValue());
    }
}
