/*
 * Drives the book screens as the signed-in teacher against the test server and checks what they
 * show and send. It covers the detail page and its comments, collecting and liking, replies,
 * writing a comment, the reading test, ISBN scanning and the library pages. Each step first checks
 * the intent the previous screen started, then builds that activity with open. Checks wait on
 * shown texts because the server's replies arrive on other threads. Stored changes such as
 * collecting are confirmed on a freshly opened detail page, which reads them back from the server.
 * Comparing the served-request count before and after shows that a refused action sent nothing.
 */
package com.valnora.StarPlan.Teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.ui.StarVideoPlayerActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.AcBookSearchActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookScanActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.fragment.LibraryFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.fragment.SearchActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.fragment.SimpleScannerFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.CommentBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.CommentBookListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.rat.RaiResultActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.rat.RaiSubmitActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.rat.RaiTestActivity;
import com.dorreza.primarylibrary.commentlibrary.util.ReadAssessManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The book pages: detail, comments and replies, collecting, the reading test, scanning. */
public class BookTest extends AppTest {

    @Before
    public void signInAsTeacher() {
        // Each test begins signed in as the teacher; one test signs in again as a second teacher.
        signIn(launch().get(), TEACHER, TEACHER_PWD);
    }

    /**
     * Builds whatever activity the intent names, looked up by class name, and runs it through
     * setup. The result is cast to the type the caller assigns it to, so a wrong expected type
     * fails with a ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded becomes a test failure instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** The detail page as the app opens it (bookId), once the server's book is shown. */
    static BookDetailsActivity detail(long bookId) {
        BookDetailsActivity d = open(new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class)
                .putExtra("bookId", bookId));
        // The name field stays empty until the server's book has been bound, so a non-zero length
        // marks the end of loading.
        waitFor(() -> ((TextView) d.findViewById(Res.id.bookNameId)).length() > 0);
        return d;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The n-th row of the detail's comment list. */
    static View comment(Activity a, int n) {
        // Rows are the list's children in order, so n = 0 is the first row, which the tests treat
        // as the newest comment.
        return ((ViewGroup) a.findViewById(Res.id.book_list_comments)).getChildAt(n);
    }

    @Test
    public void detailShowsTheServersBookAndItsNewestCommentWithReplies() {
        BookDetailsActivity d = detail(1);
        List<String> shown = texts(root(d));
        assertTrue(shown.contains("猜猜我有多爱你"));
        assertTrue(shown.contains("作者:山姆·麦克布雷尼"));
        assertTrue(shown.contains("评论（2）"));
        assertTrue(shown.containsAll(Arrays.asList("亲情", "绘本", "适读年龄", "3-6岁")));
        // the newest comment, with its reply
        assertTrue(texts(comment(d, 0)).containsAll(Arrays.asList("子轩爸爸", "画面温暖，适合亲子共读。", "小明妈妈: 我们家也很喜欢！")));
        // a teacher gets neither the reading test nor "add to my reading" here
        assertEquals(View.GONE, d.findViewById(Res.id.exBtnId).getVisibility());
        assertEquals(View.GONE, d.findViewById(Res.id.addReadBtnId).getVisibility());

        click(d, Res.id.playBtnId);
        Intent video = nextStarted(d);
        assertOpens(StarVideoPlayerActivity.class, video);
        // The expected URL is built from the server's port, which is chosen when the server
        // starts, so it changes from run to run.
        assertEquals("http://127.0.0.1:" + server.port() + "/files/book1.mp4", video.getStringExtra("video_url"));

        // Book 3 has no video and no comments: the play button is gone and the empty-comments view
        // is shown.
        BookDetailsActivity other = detail(3);
        assertEquals(View.GONE, other.findViewById(Res.id.playBtnId).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(Res.id.bd_no_comment).getVisibility());
    }

    @Test
    public void collectingAndLikingChangeWhatTheServerReturnsNext() {
        BookDetailsActivity d = detail(1);
        // The collect button's tag holds its state, 1 before collecting and 2 after, as the fresh
        // page below shows.
        assertEquals(1, d.findViewById(Res.id.ac_collectId).getTag());
        click(d, Res.id.ac_collectId);
        waitToast("收藏成功");
        // Liking the first comment turns its count text into "1"; undoing it further down turns
        // the text back to "点赞".
        comment(d, 0).findViewById(Res.id.zanViewId).performClick();
        waitText(comment(d, 0), "1");

        // A fresh detail page loads from the server, so these checks show the collect and the like
        // were stored and not just drawn.
        BookDetailsActivity again = detail(1);
        assertEquals(2, again.findViewById(Res.id.ac_collectId).getTag());
        assertEquals("1", ((TextView) comment(again, 0).findViewById(Res.id.zanTxtId)).getText().toString());
        // and both undo
        click(again, Res.id.ac_collectId);
        waitToast("已取消");
        comment(again, 0).findViewById(Res.id.zanViewId).performClick();
        waitText(comment(again, 0), "点赞");
        assertEquals(1, detail(1).findViewById(Res.id.ac_collectId).getTag());
    }

    @Test
    public void aReplyFromTheReplyDialogShowsUnderItsComment() {
        BookDetailsActivity d = detail(1);
        comment(d, 0).findViewById(Res.id.replyTxtId).performClick();
        // The reply dialog is the latest dialog, and its input hint names the author of the
        // comment being answered.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText input = dialog.findViewById(Res.id.book_comment);
        assertEquals("回复:子轩爸爸", input.getHint().toString());

        // an empty reply is refused before any request
        int before = server.served().size();
        dialog.findViewById(Res.id.zan).performClick();
        assertEquals("请输入评论", lastToast());
        assertEquals(before, server.served().size());

        comment(d, 0).findViewById(Res.id.replyTxtId).performClick();
        input.setText("谢谢分享");
        dialog.findViewById(Res.id.zan).performClick();
        waitText(comment(d, 0), "王老师: 谢谢分享");
        // The reply link's text shows the number of replies, now 2 with the new one.
        assertEquals("2", ((TextView) comment(d, 0).findViewById(Res.id.replyTxtId)).getText().toString());
        // the server keeps it: newest first in a fresh page
        List<String> shown = texts(comment(detail(1), 0));
        // In a freshly loaded page the new reply comes before the older one, so the server lists
        // replies newest first.
        assertTrue(shown.indexOf("王老师: 谢谢分享") < shown.indexOf("小明妈妈: 我们家也很喜欢！"));
    }

    @Test
    public void aWrittenCommentBecomesTheBooksNewestAndIsListedWithTheOthers() {
        BookDetailsActivity d = detail(2);
        click(d, Res.id.writeResultId);
        Intent write = nextStarted(d);
        assertOpens(CommentBookActivity.class, write);
        assertEquals("好饿的毛毛虫", write.getStringExtra("bookName"));
        CommentBookActivity c = open(write);
        ((RatingBar) c.findViewById(Res.id.comment_book_rating)).setRating(4.5f);
        type(c, Res.id.comment_book_content, "适合认识食物和星期");
        // The title bar's right button sends the rating and text; the screen finishes with
        // RESULT_OK once the server accepts them.
        click(c, Res.id.btn_right);
        waitFor(c::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());

        BookDetailsActivity again = detail(2);
        // Book 2 now shows two comments, and the new one is the first row.
        assertTrue(texts(root(again)).contains("评论（2）"));
        assertTrue(texts(comment(again, 0)).containsAll(Arrays.asList("王老师", "适合认识食物和星期")));
        click(again, Res.id.tv_report_title);
        Intent all = nextStarted(again);
        // The full list is opened with the book id as a string extra, "2" here, not as a long.
        assertEquals("2", all.getStringExtra("bookId"));
        CommentBookListActivity list = open(all);
        waitText(root(list), "孩子学会了数数和星期。");
        assertTrue(texts(root(list)).contains("适合认识食物和星期"));
    }

    /** Chooses an option of the question shown on the test's current page. */
    private static void answer(Activity test, String question, int option) {
        // The pager holds several pages at once, so this finds the one whose texts include the
        // question. The option is picked by its index in the radio group (0 is the first option),
        // then next is pressed. If no page shows the question, the test fails.
        ViewGroup pager = (ViewGroup) test.findViewById(Res.id.test_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (texts(page).contains(question)) {
                RadioGroup group = (RadioGroup) page.findViewById(Res.id.rai_option_group);
                ((RadioButton) group.getChildAt(option)).performClick();
                page.findViewById(Res.id.rai_next).performClick();
                return;
            }
        }
        throw new AssertionError("not shown: " + question);
    }

    @Test
    public void theReadingTestShowsTheServersQuestionsAndItsAnswersComeBackScored() {
        BookDetailsActivity d = detail(1);
        // what the detail's test button (and the loan pages) call
        ReadAssessManager.getInstance().startReadAssess(d, "1");
        Intent start = nextStarted(d);
        assertOpens(RaiTestActivity.class, start);
        RaiTestActivity test = open(start);
        waitText(root(test), "1/3  故事里有几只兔子？");
        assertTrue(texts(root(test)).containsAll(Arrays.asList("《猜猜我有多爱你》阅读测评", "A. 一只", "B. 两只", "C. 三只")));

        answer(test, "1/3  故事里有几只兔子？", 1);        // right
        answer(test, "2/3  它们在比什么？", 1);            // wrong
        answer(test, "3/3  小兔子最后说爱到哪里？", 0);    // right: past the last page, the answer sheet
        RaiSubmitActivity sheet = open(nextStarted(test));
        assertTrue(texts(root(sheet)).contains("已答 3 题，共 3 题"));
        click(sheet, Res.id.rai_submit_commit);
        Intent result = nextStarted(sheet);
        assertOpens(RaiResultActivity.class, result);
        // Two of three answers are right: 2/3 is 66.67 percent, shown as 67 and not cut to 66.
        assertTrue(texts(root(open(result))).contains("测评得分：67"));

        // the book now has a score: the test button leads straight to it
        ReadAssessManager.getInstance().startReadAssess(d, "1");
        Intent again = nextStarted(d);
        assertOpens(RaiResultActivity.class, again);
        assertTrue(texts(root(open(again))).contains("测评得分：67"));
    }

    @Test
    public void anUnfinishedSheetSendsNothingAndThePrepareTestLeadsToTheFirstPaper() {
        // a teacher who has done no test yet gets the prepare paper first, even for a book
        signIn(launch().get(), "13800000002", "reader456");
        RaiTestActivity test = open(new Intent(RuntimeEnvironment.getApplication(), RaiTestActivity.class)
                .putExtra("bookId", 1L));
        waitText(root(test), "阅读能力预测评");
        // On the prepare paper only the sure button is shown; the first paper that follows brings
        // up the submit button.
        assertEquals(View.VISIBLE, test.findViewById(Res.id.rai_btn_sure).getVisibility());
        assertEquals(View.GONE, test.findViewById(Res.id.rai_submit).getVisibility());

        answer(test, "1/1  小猫为什么没有钓到鱼？", 1);
        click(test, Res.id.rai_btn_sure);
        waitText(root(test), "阅读能力初测");
        assertTrue(texts(root(test)).contains("1/2  乌鸦用什么办法喝到了水？"));
        assertEquals(View.VISIBLE, test.findViewById(Res.id.rai_submit).getVisibility());

        answer(test, "1/2  乌鸦用什么办法喝到了水？", 0);
        // Only one of the two questions is answered, so the sheet opened here must refuse to send.
        click(test, Res.id.rai_submit);
        RaiSubmitActivity sheet = open(nextStarted(test));
        int before = server.served().size();
        click(sheet, Res.id.rai_submit_commit);
        // The refusal is only a toast, and the served-request count stays the same.
        assertEquals("还有题目没有作答", lastToast());
        assertEquals(before, server.served().size());
    }

    @Test
    public void aScannedIsbnFindsTheSeededBookAndABadCodeShowsItsTipAndSendsNothing() {
        // as the web page's scan button opens it (WebInterface.GoScanBookIsbn)
        BookScanActivity scan = open(new Intent(RuntimeEnvironment.getApplication(), BookScanActivity.class)
                .putExtra(BookScanActivity.EXTRA_SCAN_TYPE, BookScanActivity.TYPE_SXJ_SEARCH));
        SimpleScannerFragment scanner = (SimpleScannerFragment) scan.getSupportFragmentManager()
                .findFragmentById(Res.id.scanner_fragment);
        int before = server.served().size();
        // The EAN-13 check fails for this code. With weights 1 and 3 the first twelve digits sum
        // to 122, so the check digit must be 8, not 0. The scanner shows the tip, sends nothing
        // and stays open.
        scanner.handleResult(new Result("9787544270870", null, null, BarcodeFormat.EAN_13));
        assertEquals("您扫描的ISBN号不符合检验规则，请校验后再扫描!", lastToast());
        assertEquals(before, server.served().size());
        assertFalse(scan.isFinishing());

        // The same code ending in 8 passes the check, opens the search with it as extra_code and
        // finishes the scan screen.
        scanner.handleResult(new Result("9787544270878", null, null, BarcodeFormat.EAN_13));
        Intent found = nextStarted(scan);
        assertOpens(AcBookSearchActivity2.class, found);
        assertEquals("9787544270878", found.getStringExtra("extra_code"));
        assertTrue(texts(root(open(found))).contains("猜猜我有多爱你"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void theLibraryPagesShowTheTeachersInterestBooksTheCategoriesAndSearchResults() {
        // The library fragment sits in a plain FragmentActivity and is committed at once, so its
        // views exist before the waits.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LibraryFragment()).commitNow();
        View root = root(host);
        // recommendations follow the teacher's interest label (经典); no pick lists for a teacher
        waitText(root, "西游记（绘本版）");
        assertTrue(texts(root).contains("小王子"));
        assertFalse(texts(root).contains("好饿的毛毛虫"));
        assertFalse(texts(root).contains("一年级必读书单"));
        assertEquals(View.GONE, host.findViewById(Res.id.btn_interest).getVisibility());

        // The sort tab loads the categories from the server; the wait covers that reply.
        click(host, Res.id.rb_sort);
        waitText(root, "传统文化");
        assertTrue(texts(root).containsAll(Arrays.asList("主题", "类型", "绘本")));

        SearchActivity search = open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        waitText(root(search), "毛毛虫");               // hot words
        type(search, Res.id.rp_edit_search, "艾瑞");      // by author
        waitText(root(search), "好饿的毛毛虫");
        // Searching by author leaves out books by other authors.
        assertFalse(texts(root(search)).contains("小王子"));
    }
}
