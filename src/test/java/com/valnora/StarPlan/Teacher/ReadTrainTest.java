/*
 * Drives the reading-training, reading-barrier and project screens as the signed-in teacher
 * against the test server, checking what each screen shows and what reaches the server. Every test
 * starts from empty picked-book caches and a fresh sign-in. Robolectric only records started
 * activities, so each next screen is built by hand from the recorded intent with the local start
 * helper. Some tests keep an ActivityController instead, so that a screen can be paused and
 * resumed to reload after a later screen has changed the server's data. List checks lay the list
 * out first, because its rows exist only after layout.
 */
package com.valnora.StarPlan.Teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.audio.AudioPlayer;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.ui.WebActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.project.ProjectActiveActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.project.ProjectActiveDetailActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.project.ProjectSubmitActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.project.ReplyListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.BarrierPKListSwitchActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.ReadBarrierPKResultActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.ReadBarrierResultActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.AcBookSearchActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadAddBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadCurTaskActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadEditBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadNoteActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadNoteRecordActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadTrainMainActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.ReadTrainBookCache;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.SelectedBookCache;
import com.dorreza.primarylibrary.commentlibrary.ui.task.TaskStudyRecodersItemActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.task.TaskWorkDoneListActivity;
import com.dorreza.primarylibrary.commentlibrary.util.FileUtils;
import com.dorreza.primarylibrary.commentlibrary.widget.BarrierAllOkDialog;
import com.dorreza.primarylibrary.commentlibrary.widget.BarrierScoreDialog;
import com.dorreza.primarylibrary.commentlibrary.widget.ChoiceDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** The reading training, the reading barriers and the project pages of the library. */
public class ReadTrainTest extends AppTest {

    @Before
    public void signInAsTeacher() {
        // The picked books are kept process-wide: start each test with none.
        ReadTrainBookCache.getInstance().clear();
        SelectedBookCache.getInstance().clear();
        // Each test signs in afresh, so every screen below sends its requests as this teacher.
        signIn(launch().get(), TEACHER, TEACHER_PWD);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass sets the target on the given intent itself, then returns it. This lets a caller
        // pass either a bare intent with extras or one recorded from another screen. setup() runs
        // the activity through to resumed.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void rankingTabListsTheReadersByReadingTime() {
        ReadTrainMainActivity main = start(ReadTrainMainActivity.class, new Intent());
        // The rank tab is opened before its list is read. The names must then appear in descending
        // order of reading time.
        click(main, Res.IdResIds.read_train_tab_rank);
        final View rank = main.findViewById(Res.IdResIds.read_train_rank);
        List<String> shown = waitShown(rank, "刘晓雨");
        assertTrue(shown.toString(), shown.indexOf("刘晓雨") < shown.indexOf("吴思琪"));
        assertTrue(shown.indexOf("吴思琪") < shown.indexOf("陈小明"));
        assertTrue(shown.indexOf("陈小明") < shown.indexOf("孙悦"));
        assertTrue(shown.contains("累计时长：5小时"));
        assertTrue(shown.contains("4"));
    }

    @Test
    public void bookPickedInTheSearchTabIsAddedToTheReadingList() {
        // A controller is kept here so the screen can be paused and resumed once the search screen
        // has picked a book.
        ActivityController<ReadAddBookActivity> add = Robolectric.buildActivity(ReadAddBookActivity.class).setup();
        click(add.get(), Res.IdResIds.rp_edit_search);
        Intent search = nextStarted(add.get());
        assertOpens(AcBookSearchActivity.class, search);
        // The search screen is built from the intent the add screen recorded, since Robolectric
        // does not launch it.
        AcBookSearchActivity searching = start(AcBookSearchActivity.class, search);
        type(searching, Res.IdResIds.rp_edit_search, "小王子");
        waitShown(searching.findViewById(Res.IdResIds.lv_pull), "小王子");
        // The tick is kept in the process-wide picked-book caches, which is how the add screen
        // learns of the book after the back button.
        click(searching, Res.IdResIds.readCheckId);
        click(searching, Res.IdResIds.btn_back);

        // Pausing and resuming makes the add screen read the picked books again, as it would on
        // returning from search. The count then reads one book.
        add.pause().resume();
        waitShown(add.get().findViewById(Res.IdResIds.lv_pull), "小王子");
        assertEquals("已选1本", text(add.get(), Res.IdResIds.add_book_count));
        click(add.get(), Res.IdResIds.add_book_submit);
        // The submit is done once the screen finishes. Its toast confirms that the server accepted
        // the book.
        waitFor(add.get()::isFinishing);
        assertEquals("添加成功", lastToast());

        ReadCurTaskActivity reading = start(ReadCurTaskActivity.class, new Intent());
        List<String> books = waitShown(reading.findViewById(Res.IdResIds.cur_task_list), "小王子");
        // The reading list holds the new book as well as the one that was already being read.
        assertTrue(books.contains("好饿的毛毛虫"));
    }

    @Test
    public void noteWrittenForAReadingShowsInTheBooksRecord() {
        // Controllers are kept for both the history and the record screens, so that each can be
        // resumed to reload after the note is saved.
        ActivityController<ReadTrainMainActivity> main = Robolectric.buildActivity(ReadTrainMainActivity.class).setup();
        RecyclerView history = (RecyclerView) main.get().findViewById(Res.IdResIds.read_train_history);
        waitShown(history, "好饿的毛毛虫");
        // Row 1 is this book's reading, with one note before the test adds another.
        assertEquals("1", text(history.getChildAt(1), Res.IdResIds.noteNumTxtId));
        history.getChildAt(1).findViewById(Res.IdResIds.readNoteInfoViewId).performClick();
        // The record screen is built from the intent the history row's click recorded.
        ActivityController<ReadNoteRecordActivity> records = Robolectric.buildActivity(ReadNoteRecordActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        RecyclerView list = (RecyclerView) records.get().findViewById(Res.IdResIds.note_record_list);
        waitShown(list, "无记录");
        // The reading row in the record list carries the page range the note will belong to.
        assertEquals("本次阅读 第13-20页", text(list.getChildAt(1), Res.IdResIds.readRangeTxtId));

        list.getChildAt(1).findViewById(Res.IdResIds.addNoteBtnId).performClick();
        // The note screen comes from the intent recorded by the add-note button on that reading's
        // row.
        ReadNoteActivity note = start(ReadNoteActivity.class, shadowOf(records.get()).getNextStartedActivity());
        type(note, Res.IdResIds.read_note_content, "蝴蝶真漂亮。");
        click(note, Res.IdResIds.read_note_submit);
        waitFor(note::isFinishing);
        // Resuming the record screen reloads it so the new note shows. Resuming the history screen
        // shows that the note count for that reading has gone from 1 to 2.
        records.pause().resume();
        waitShown(list, "蝴蝶真漂亮。");
        main.pause().resume();
        waitShown(history, "2");
    }

    @Test
    public void bookEnteredByHandIsFoundByLaterSearchesOnce() {
        // The first save with this code is accepted and closes the screen.
        ReadEditBookActivity edit = start(ReadEditBookActivity.class, new Intent().putExtra("extra_code", "9787020123456"));
        type(edit, Res.IdResIds.edit_book_name, "草房子");
        type(edit, Res.IdResIds.edit_book_author, "曹文轩");
        click(edit, Res.IdResIds.edit_book_submit);
        waitFor(edit::isFinishing);
        assertEquals("添加成功", lastToast());

        // A search by the author's name finds the hand-entered book.
        AcBookSearchActivity search = start(AcBookSearchActivity.class, new Intent().putExtra("name", "曹文轩"));
        waitShown(search.findViewById(Res.IdResIds.lv_pull), "草房子");

        // A second save with the same code but only a name is refused with the "already exists"
        // toast. The screen stays open, so nothing is added twice.
        ReadEditBookActivity again = start(ReadEditBookActivity.class, new Intent().putExtra("extra_code", "9787020123456"));
        type(again, Res.IdResIds.edit_book_name, "草房子");
        click(again, Res.IdResIds.edit_book_submit);
        waitToast("该图书已存在");
        assertFalse(again.isFinishing());
    }

    /**
     * Each theme row holds several book slots, and the slot id picks which of them gets its check
     * box clicked.
     */
    private static void tick(View row, int slot) {
        row.findViewById(slot).findViewById(Res.IdResIds.readCheckId).performClick();
    }

    @Test
    public void recommendedBookBeingReadGoesOnFromItsPageAndTheLimitHolds() {
        ReadAddBookActivity add = start(ReadAddBookActivity.class, new Intent());
        click(add, Res.IdResIds.add_book_tab_recommend);
        RecyclerView themes = (RecyclerView) add.findViewById(Res.IdResIds.recommendViewListId);
        waitShown(themes, "温暖的家");
        // One book is being read and two more may be added, which puts the limit at three at once.
        assertEquals("在读1本，还可添加2本", text(add, Res.IdResIds.add_book_prompt));
        tick(themes.getChildAt(0), Res.IdResIds.itemParent1Id);
        tick(themes.getChildAt(0), Res.IdResIds.itemParent2Id);
        // Ticking two slots of the first theme fills the room left exactly.
        assertEquals("已选2本", text(add, Res.IdResIds.add_book_count));
        click(add, Res.IdResIds.add_book_submit);
        // Because one of the picked books was read before, submitting asks, in a ChoiceDialog,
        // whether to go on from the remembered page 12.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof ChoiceDialog;
            }
        });
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals("记忆你曾经看到第12页", ((TextView) choice.findViewById(Res.IdResIds.contentTxtId)).getText().toString());
        // The left button accepts going on from the remembered page, and the add screen then
        // finishes.
        choice.findViewById(Res.IdResIds.btnLeftId).performClick();
        waitFor(add::isFinishing);

        ReadCurTaskActivity reading = start(ReadCurTaskActivity.class, new Intent());
        List<String> books = waitShown(reading.findViewById(Res.IdResIds.cur_task_list), "猜猜我有多爱你");
        // In the reading list, the page line is the third text after a book's title. The resumed
        // book reads page 12, and a fresh book reads page 0.
        assertEquals("读到第12页", books.get(books.indexOf("好饿的毛毛虫") + 3));
        assertEquals("读到第0页", books.get(books.indexOf("猜猜我有多爱你") + 3));

        // Two more would make four books at once.
        final ReadAddBookActivity more = start(ReadAddBookActivity.class, new Intent());
        click(more, Res.IdResIds.add_book_tab_recommend);
        themes = (RecyclerView) more.findViewById(Res.IdResIds.recommendViewListId);
        waitShown(themes, "走向远方");
        // The switch text changes the books offered by the first theme before two of them are
        // ticked.
        themes.getChildAt(0).findViewById(Res.IdResIds.switchTxtId).performClick();
        tick(themes.getChildAt(0), Res.IdResIds.itemParent1Id);
        tick(themes.getChildAt(1), Res.IdResIds.itemParent1Id);
        click(more, Res.IdResIds.add_book_submit);
        // The over-limit submit is refused with a toast and keeps the add screen open.
        waitToast("在读图书不能超过三本！！！");
        assertFalse(more.isFinishing());
    }

    @Test
    public void projectFilesDownloadToTheSavePathWithTheServedBytesAndTheAudioPlays() throws Exception {
        // Project 1 is chosen through the ID_LONG extra. Its file list has one audio file and one
        // other file.
        Intent open = new Intent().putExtra("ID_LONG", 1L);
        ProjectActiveActivity activity = start(ProjectActiveActivity.class, open);
        ListView files = (ListView) activity.findViewById(Res.IdResIds.list_01);
        waitShown(files, "plant-song.mp3");
        click(activity, Res.IdResIds.otherFileParentId);
        // The save path is worked out the same way the download names it, from the file name.
        final File saved = new File(FileUtils.getDownloadPath("reading-task.txt"));
        // No viewer is registered in this test, so the download ends in this toast. Waiting for it
        // also waits for the file to be written.
        waitToast("需要下载相关的offer软件");
        // The saved copy must match, byte for byte, the file the test server serves from its stub
        // folder.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/reading-task.txt").toPath()),
                Files.readAllBytes(saved.toPath()));

        // The audio is addressed on the test server's own port.
        String song = "http://127.0.0.1:" + server.port() + "/files/plant-song.mp3";
        // Robolectric's media player shadow needs info registered for a data source before it will
        // play it. Here the duration is 500 ms and the preparation delay is 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(500, 0));
        rowWith(files, "plant-song.mp3").findViewById(Res.IdResIds.mp3FileParentId).performClick();
        waitFor(() -> AudioPlayer.getInstance().isPlaying());
        // The player is given the server URL itself, not a downloaded copy.
        assertEquals(song, AudioPlayer.getInstance().getSource());
    }

    @Test
    public void aProjectFileOpensInAViewerThatReadsItThroughTheAppsFileProvider() throws Exception {
        // A viewer activity accepting ACTION_VIEW for any MIME type is registered so that the file
        // has an app to open it. Without it, the click ends in the toast seen in the previous
        // test.
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.ViewActivity");
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        apps.addActivityIfNotPresent(viewer);
        IntentFilter anyFile = new IntentFilter(Intent.ACTION_VIEW);
        anyFile.addDataType("*/*");
        apps.addIntentFilterForActivity(viewer, anyFile);
        ProjectActiveActivity activity = start(ProjectActiveActivity.class, new Intent().putExtra("ID_LONG", 1L));
        waitShown(activity.findViewById(Res.IdResIds.list_01), "plant-song.mp3");
        click(activity, Res.IdResIds.otherFileParentId);

        // The viewer intent must carry a content URI with the read grant, so the viewer can read
        // the file through the app's provider.
        Intent view = nextStarted(activity);
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // A Scanner with the "\A" delimiter returns the whole stream as one token. The file is
        // therefore compared as a whole with the served text.
        assertEquals(new String(Files.readAllBytes(new File("stubs/server/files/reading-task.txt").toPath()), "UTF-8"),
                new Scanner(activity.getContentResolver().openInputStream(view.getData()), "UTF-8").useDelimiter("\\A").next());
    }

    @Test
    public void aProjectFileThatFailsToDownloadClosesItsProgressDialogAndSaysSo() {
        ProjectActiveActivity activity = start(ProjectActiveActivity.class, new Intent().putExtra("ID_LONG", 1L));
        waitShown((ListView) activity.findViewById(Res.IdResIds.list_01), "plant-song.mp3");
        // The server is stopped after the list has loaded but before the click, so only the
        // download fails.
        server.stop();
        click(activity, Res.IdResIds.otherFileParentId);
        waitToast("文件下载失败");
        // The progress dialog shown for the download must have been closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void runningGroupTaskTakesAWorkAndAnEndedOneOnlyShowsThem() {
        // Row 0 is a running group task and row 1 an ended one. Status and button text are joined,
        // so each row is checked in one assertion.
        ProjectActiveActivity activity = start(ProjectActiveActivity.class, new Intent().putExtra("ID_LONG", 1L));
        ListView tasks = (ListView) activity.findViewById(Res.IdResIds.list_02);
        waitShown(tasks, "第一次发芽");
        assertEquals("进行中 去完成任务", text(tasks.getChildAt(0), Res.IdResIds.tv_time_status) + " " + text(tasks.getChildAt(0), Res.IdResIds.btn_done));
        assertEquals("已结束 查看作品详情", text(tasks.getChildAt(1), Res.IdResIds.tv_time_status) + " " + text(tasks.getChildAt(1), Res.IdResIds.btn_done));

        // Only the running task's button leads to the submit screen, whose intent is recorded and
        // built below.
        tasks.getChildAt(0).findViewById(Res.IdResIds.btn_done).performClick();
        Intent submit = shadowOf(activity).getNextStartedActivity();
        ProjectSubmitActivity work = start(ProjectSubmitActivity.class, submit);
        type(work, Res.IdResIds.project_submit_content, "我种了一颗豆子。");
        click(work, Res.IdResIds.project_submit_send);
        waitFor(work::isFinishing);

        // TASK_STATUS 1 opens the handed-in works list of project 1.
        ProjectActiveDetailActivity works = start(ProjectActiveDetailActivity.class,
                new Intent().putExtra("ID_LONG", 1L).putExtra("TASK_STATUS", 1));
        List<String> handedIn = waitShown(works.findViewById(Res.IdResIds.lv_pull), "我种了一颗豆子。");
        // The new work is listed ahead of the work already seeded.
        assertTrue(handedIn.indexOf("我种了一颗豆子。") < handedIn.indexOf("我种了一颗向日葵。"));
    }

    @Test
    public void handedInProjectWorkShowsItsRepliesAndTheirList() {
        // The first handed-in work has one reply. Clicking its reply count opens the reply list
        // built below.
        ProjectActiveDetailActivity works = start(ProjectActiveDetailActivity.class,
                new Intent().putExtra("ID_LONG", 1L).putExtra("TASK_STATUS", 1));
        ListView list = (ListView) works.findViewById(Res.IdResIds.lv_pull);
        waitShown(list, "共1条回复");
        list.getChildAt(0).findViewById(Res.IdResIds.reply_num).performClick();
        ReplyListActivity replies = start(ReplyListActivity.class, shadowOf(works).getNextStartedActivity());
        waitShown(replies.findViewById(Res.IdResIds.reply_list), "向日葵长得真快！");
    }

    /** The row of the list (laid out) that shows the text. */
    private static View rowWith(android.view.ViewGroup list, String text) {
        // Rows are created only when the list is laid out, so the list is laid out before its
        // children are counted.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first child whose texts include the wanted text is returned. If there is none,
            // the assertion error names the text.
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not shown");
    }

    @Test
    public void themeRecordListsTheTeachersThemeWorksAndOpensTheClassmatesWorksToLike() {
        // Record type 2 with this title lists the teacher's theme works. The speed-training record
        // must not show among them.
        TaskStudyRecodersItemActivity records = start(TaskStudyRecodersItemActivity.class,
                new Intent().putExtra("learningRecordType", 2).putExtra("record_title", "主题阅读"));
        RecyclerView rows = (RecyclerView) records.findViewById(Res.IdResIds.task_record_list);
        assertFalse(waitShown(rows, "童话里的勇气").contains("阅读速度训练"));
        // The work area of the theme's row opens the classmates' works for it.
        rowWith(rows, "童话里的勇气").findViewById(Res.IdResIds.workParentId).performClick();
        TaskWorkDoneListActivity done = start(TaskWorkDoneListActivity.class, shadowOf(records).getNextStartedActivity());
        ListView works = (ListView) done.findViewById(Res.IdResIds.task_work_done_list);
        // the first row on screen, as the window lays it out: 陈小明's three lines offer the full text
        waitFor(() -> works.getChildCount() > 0 && works.getChildAt(0).findViewById(Res.IdResIds.txt_all).getVisibility() == View.VISIBLE);
        assertTrue(waitShown(works, "写得很用心。").contains("赵子轩"));
        // Liking one classmate's work raises its count to 3.
        rowWith(works, "刘晓雨").findViewById(Res.IdResIds.reply_zan).performClick();
        waitFor(() -> text(rowWith(works, "刘晓雨"), Res.IdResIds.reply_zan).equals("3"));

        // A fresh screen for the same work id still shows 3, so the like was stored on the server
        // and not only drawn on the row.
        TaskWorkDoneListActivity again = start(TaskWorkDoneListActivity.class, new Intent().putExtra("workId", 1002L));
        waitShown(again.findViewById(Res.IdResIds.task_work_done_list), "写得很用心。");
        assertEquals("3", text(rowWith((ListView) again.findViewById(Res.IdResIds.task_work_done_list), "刘晓雨"), Res.IdResIds.reply_zan));
    }

    private static ReadBarrierResultActivity barrierResult(String jsResult) {
        // The JSON passed as JS_RESULT stands for the result that a barrier page hands to this
        // screen.
        return start(ReadBarrierResultActivity.class, new Intent().putExtra("JS_RESULT", jsResult));
    }

    @Test
    public void barrierResultShowsTheScoreTheServerComputed() {
        // For phase 1, barrier 1, the server scores 80. That is below full marks, so the plain
        // score dialog shows it.
        ReadBarrierResultActivity result = barrierResult("{\"phaseId\":1,\"barrierId\":1}");
        waitShown(result.findViewById(Res.IdResIds.barrier_result_score), "本关得分：80");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BarrierScoreDialog);
        assertEquals("80", ((TextView) dialog.findViewById(Res.IdResIds.scoreTxtId)).getText().toString());
    }

    @Test
    public void fullMarksShowThePerfectDialogAndALockedBarrierStaysShut() {
        // Barrier 2 scores 100, and full marks bring up the perfect dialog instead of the score
        // dialog.
        ReadBarrierResultActivity result = barrierResult("{\"phaseId\":1,\"barrierId\":2}");
        waitShown(result.findViewById(Res.IdResIds.barrier_result_score), "本关得分：100");
        assertTrue(ShadowDialog.getLatestDialog() instanceof BarrierAllOkDialog);

        // Barriers 1 and 2 are passed, 3 is open but not passed, so 4 is locked.
        final RecyclerView barriers = (RecyclerView) result.findViewById(Res.IdResIds.barrier_result_list);
        // The list is laid out on each check until all four barrier rows exist.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                layOut(barriers);
                return barriers.getChildCount() == 4;
            }
        });
        // Row 2 is barrier 3, which is open, so its lock icon is hidden.
        assertEquals(View.GONE, barriers.getChildAt(2).findViewById(Res.IdResIds.lockIconId).getVisibility());
        barriers.getChildAt(3).performClick();
        assertEquals("该关卡尚未解锁", lastToast());
        // Clicking the open barrier records a page intent whose URL ends with barrier id 3.
        barriers.getChildAt(2).performClick();
        Intent page = shadowOf(result).getNextStartedActivity();
        assertTrue(page.getStringExtra("URL").endsWith("/h5/barrier?id=3"));

        // A JS_RESULT that is not JSON leaves the score text saying the result is invalid.
        assertEquals("闯关结果无效", text(barrierResult("not json"), Res.IdResIds.barrier_result_score));
    }

    @Test
    public void aLinkOnTheBarrierPageToAnotherHostOpensInTheBrowserNotInTheAppsPage() {
        WebActivity page = start(WebActivity.class, new Intent().putExtra("URL", CommonUrlManager.getCommonUrl("/h5/barrier?id=3")));
        // The WebView is taken from the page's container as its first child.
        WebView web = (WebView) ((ViewGroup) page.findViewById(Res.IdResIds.containViewId)).getChildAt(0);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String ranking = CommonUrlManager.getCommonUrl("/h5/ranking");
        // A link on the app's own host is handled by loading it in the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, ranking));
        assertEquals(ranking, shadowOf(web).getLastLoadedUrl());

        // A link to another host is also handled, so the WebView does not follow it. The last
        // loaded URL stays the ranking page, and the link goes out as an ACTION_VIEW intent
        // instead.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://example.org/page"));
        assertEquals(ranking, shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.org/page", browser.getDataString());
    }

    @Test
    public void pkResultLeadsToTheOpponentsAndTheRankingByWins() {
        // A won result names the opponent from the nickname in the result JSON.
        ReadBarrierPKResultActivity result = start(ReadBarrierPKResultActivity.class,
                new Intent().putExtra("JS_RESULT", "{\"barrierId\":1,\"win\":true,\"nickname\":\"刘晓雨\"}"));
        assertEquals("你赢了 刘晓雨", text(result, Res.IdResIds.js_result_text));
        click(result, Res.IdResIds.js_result_done);
        Intent next = shadowOf(result).getNextStartedActivity();
        // The done button passes the barrier id on as ID_LONG to the PK list screen.
        assertEquals(1L, next.getLongExtra("ID_LONG", 0));

        BarrierPKListSwitchActivity pk = start(BarrierPKListSwitchActivity.class, next);
        View list = pk.findViewById(Res.IdResIds.pk_list);
        // The default tab lists the opponents, with all three names shown.
        assertTrue(waitShown(list, "刘晓雨").containsAll(Arrays.asList("陈小明", "吴思琪")));
        click(pk, Res.IdResIds.pk_tab_total);
        final View rows = list;
        // After the total tab is chosen, the list is laid out again on each check until the rows
        // read from most wins to fewest.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                layOut(rows);
                List<String> ranking = texts(rows);
                return ranking.indexOf("陈小明") < ranking.indexOf("吴思琪") && ranking.indexOf("吴思琪") < ranking.indexOf("刘晓雨");
            }
        });
    }
}
