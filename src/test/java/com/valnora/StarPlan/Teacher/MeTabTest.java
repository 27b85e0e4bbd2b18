/*
 * Robolectric tests that drive the me tab of MainTabActivity and the screens it opens against the
 * in-process test server held in `server`. Each test starts with `me`, which signs in and waits
 * until the profile has loaded. The tests then tap views, turn each started intent into the next
 * activity with `next`, `open` or `start`, and wait for asynchronous loads before asserting on
 * shown text. The tests share state through the `UserManager` and `LoginManager` singletons, the
 * server's record of served requests, and `ShadowDialog`'s latest dialog. Screens that must come
 * back to the foreground are kept as `ActivityController`s so they can be paused and resumed.
 */
package com.valnora.StarPlan.Teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.dorreza.primarylibrary.commentlibrary.service.UpdateApkService;
import com.dorreza.primarylibrary.commentlibrary.ui.book.LendRecordActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.fragment.OrderFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.fragment.SimpleScannerFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.card.QRActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.card.QRAddCardActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.card.QRLostStep1Activity;
import com.dorreza.primarylibrary.commentlibrary.ui.card.QRLostStep2Activity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.CommentListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.fragment.MyCommentsFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.fragment.ReceiverReplysFragment;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.valnora.StarPlan.Teacher.service.AppService;
import com.valnora.StarPlan.Teacher.ui.activity.ActivateTipActivity;
import com.valnora.StarPlan.Teacher.ui.activity.LoginActivity;
import com.valnora.StarPlan.Teacher.ui.activity.MainTabActivity;
import com.valnora.StarPlan.Teacher.ui.activity.userinfo.MsgCenterActivity;
import com.valnora.StarPlan.Teacher.ui.activity.userinfo.MsgSortActivity;
import com.valnora.StarPlan.Teacher.ui.activity.userinfo.SettingActivity;
import com.valnora.StarPlan.Teacher.ui.activity.userinfo.UserInfoUpdateActivity;
import com.valnora.StarPlan.Teacher.util.CommonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** The me tab as MainTabActivity hosts it, and the screens it opens. */
public class MeTabTest extends TeacherScreens {

    /** Signs in, opens the main screen and its me tab, waiting for the unread counts. */
    private MainTabActivity me(String account, String password) {
        // The intent returned by `signIn` is what opens the main screen, so the account's token is
        // in place before the tab issues its first request.
        MainTabActivity main = open(MainTabActivity.class, signIn(launch().get(), account, password));
        click(main, R.id.tab_me);
        // Waiting for the unread-reply request and then a non-empty name ensures that both the
        // counts call and the profile call have happened. Assertions made before this would race
        // the loads.
        waitForRequest("GET /app/cm/newReplyNo");
        waitFor(() -> !text(main, R.id.tv_name).isEmpty());
        return main;
    }

    /** The list of the pager's fragment of the class. */
    private static AdapterView<?> page(FragmentActivity a, Class<? extends Fragment> c) {
        // Scans the attached fragments and returns the first one of the wanted class. Its
        // `getView` must already exist, so this only works once the pager has created that page.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return (AdapterView<?>) f.getView().findViewById(R.id.lv_pull);
            }
        }
        // Failing with the fragment's simple name shows which page was never attached.
        throw new AssertionError("no " + c.getSimpleName());
    }

    private static Dialog dialog() {
        // Returns the most recent dialog shown anywhere in the app, or null if none was shown.
        // Callers re-read it after each action rather than holding one reference.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theMeTabShowsTheTeachersNameScoreAndUnreadCounts() {
        MainTabActivity main = me(TEACHER, TEACHER_PWD);
        // The two badges fill in asynchronously, so the test polls until both match before making
        // its fixed assertions.
        waitFor(() -> "3".equals(text(main, R.id.tv_msg_count)) && "1".equals(text(main, R.id.tv_comment_count)));
        assertEquals("王老师", text(main, R.id.tv_name));
        // The label joins the score, three spaces and a link text, so the whole string is compared
        // exactly.
        assertEquals("120   积分明细>", text(main, R.id.tv_score));
        assertEquals("Lv3 书香园丁", text(main, R.id.tv_levelmsg));
        assertEquals("阳光实验小学", text(main, R.id.tv_class_name));
        // the score history
        click(main, R.id.tv_score);
        // `next` follows the intent the score label started. The list's first row is expected to
        // carry the server's first score entry, -10.
        AdapterView<?> scores = list(next(main, com.dorreza.primarylibrary.commentlibrary.ui.userinfo.KindScoreActivity.class), R.id.lv_pull);
        waitForRows(scores, 3);
        assertEquals("-10", text(row(scores, 0), R.id.tv_score_add));
    }

    @Test
    public void readingAMessageCategoryLowersItsUnreadCount() {
        MainTabActivity main = me(TEACHER, TEACHER_PWD);
        click(main, R.id.rl_msg);
        // `start` keeps the `ActivityController` so that pausing and resuming it later can
        // simulate returning from the message center.
        ActivityController<MsgSortActivity> sorts = start(MsgSortActivity.class, nextStarted(main));
        AdapterView<?> list = list(sorts.get(), R.id.lv_msg);
        waitForRows(list, 3);
        // `rowWith` finds the row by its label, so the check does not depend on the order of the
        // categories.
        assertEquals("2", text(rowWith(list, "作业消息"), R.id.tv_msg_no));

        tapRow(list, "作业消息");
        AdapterView<?> msgs = list(next(sorts.get(), MsgCenterActivity.class), R.id.lv_msg);
        waitForRows(msgs, 2);
        assertEquals("作业提交提醒", text(row(msgs, 0), R.id.tv_title));

        // Resuming the category screen is what reloads the counts. After reading all of its
        // messages, a category's badge is hidden (GONE) rather than set to 0, while the other
        // categories keep their counts.
        sorts.pause().resume();
        waitFor(() -> rowWith(list, "作业消息").findViewById(R.id.tv_msg_no).getVisibility() == View.GONE);
        assertEquals("1", text(rowWith(list, "系统消息"), R.id.tv_msg_no));
    }

    @Test
    public void aScannedCardIsBoundAndShownInTheBorrowingCodeScreen() {
        // A second account is used because it has no card bound, which changes where the loan and
        // code buttons lead.
        MainTabActivity main = me("13800000002", "reader456");
        // no card yet: no lend records, and the code screen offers to bind one
        click(main, R.id.tv_record_lend);
        // Without a card, the loan-record button opens ActivateTipActivity instead of the loan
        // list.
        assertOpens(ActivateTipActivity.class, nextStarted(main));
        click(main, R.id.tv_barcode);
        ActivityController<QRActivity> qr = start(QRActivity.class, nextStarted(main));
        // The activate button only appears once the card query has answered with no card.
        waitFor(() -> qr.get().findViewById(R.id.qr_activate).getVisibility() == View.VISIBLE);

        click(qr.get(), R.id.qr_activate);
        QRAddCardActivity add = next(qr.get(), QRAddCardActivity.class);
        SimpleScannerFragment scanner = (SimpleScannerFragment) add.getSupportFragmentManager().findFragmentById(R.id.scanner_fragment);
        // Calls `handleResult` directly with a zxing `Result`, so no camera frame is needed. An
        // unknown code gives a toast and leaves the screen open.
        scanner.handleResult(new Result("NOT-A-CARD", null, null, BarcodeFormat.QR_CODE));
        waitToast("无效的借书卡");
        assertFalse(add.isFinishing());
        scanner.handleResult(new Result("CARD-5C7E90", null, null, BarcodeFormat.QR_CODE));
        // A valid code binds the card, after which the add screen finishes itself.
        waitFor(add::isFinishing);

        qr.pause().resume();
        waitFor(() -> "卡号：T20240002".equals(text(qr.get(), R.id.tv_card_num)));
        // After the resume reloads the card, the number is shown and the activate button is
        // hidden.
        assertEquals(View.GONE, qr.get().findViewById(R.id.qr_activate).getVisibility());
        // back on the me tab, once the account is reloaded, the loans open
        waitFor(() -> UserManager.getInstance().isActivated());
        click(main, R.id.tv_record_lend);
        assertOpens(LendRecordActivity.class, nextStarted(main));
    }

    @Test
    public void reportingTheCardLostNeedsTheRightPassword() {
        MainTabActivity main = me(TEACHER, TEACHER_PWD);
        click(main, R.id.tv_barcode);
        ActivityController<QRActivity> qr = start(QRActivity.class, nextStarted(main));
        // the code is drawn at the view's size: load again once the screen is laid out
        waitForRequest("GET /app/un/card");
        qr.pause().resume();
        waitFor(() -> "卡号：T20240001".equals(text(qr.get(), R.id.tv_card_num)));

        // `btn_right` on the code screen starts the lost-card flow. A wrong password keeps step 1
        // open with a toast, and the right one starts step 2 and finishes step 1.
        click(qr.get(), R.id.btn_right);
        QRLostStep1Activity step1 = next(qr.get(), QRLostStep1Activity.class);
        type(step1, R.id.pwdEditId, "wrong123");
        click(step1, R.id.commitBtnId);
        waitToast("密码错误");
        assertFalse(step1.isFinishing());
        type(step1, R.id.pwdEditId, TEACHER_PWD);
        click(step1, R.id.commitBtnId);
        QRLostStep2Activity step2 = next(step1, QRLostStep2Activity.class);
        assertTrue(step1.isFinishing());
        // Step 2 receives the bare card number, without the label prefix the code screen shows.
        assertEquals("T20240001", text(step2, R.id.cardEditId));
        ((Spinner) step2.findViewById(R.id.spinnerId)).setSelection(1);
        click(step2, R.id.commitBtnId);
        waitFor(step2::isFinishing);

        // the old card stops working: a new one is to be bound, and a message tells of the report
        qr.pause().resume();
        waitFor(() -> qr.get().findViewById(R.id.qr_activate).getVisibility() == View.VISIBLE);
        // `dialog()` is the latest dialog, here the one raised on resume after the report.
        assertTrue(dialog().isShowing());
        // The account loses its activated flag once reloaded, so the loan button falls back to
        // ActivateTipActivity.
        waitFor(() -> !UserManager.getInstance().isActivated());
        click(main, R.id.tv_record_lend);
        assertOpens(ActivateTipActivity.class, nextStarted(main));
        // A fresh main screen opened with the `showIndex` extra reloads its counts. The message
        // badge goes from 3 (as in the first test) to 4.
        MainTabActivity again = open(MainTabActivity.class, new Intent(qr.get(), MainTabActivity.class).putExtra("showIndex", 1));
        waitFor(() -> "4".equals(text(again, R.id.tv_msg_count)));
    }

    @Test
    public void renewingALoanMovesItsDueDate() {
        MainTabActivity main = me(TEACHER, TEACHER_PWD);
        click(main, R.id.tv_record_lend);
        LendRecordActivity lend = next(main, LendRecordActivity.class);
        // The loans live in the OrderFragment page of the pager, looked up by class through
        // `page`.
        AdapterView<?> loans = page(lend, OrderFragment.class);
        waitForRows(loans, 2);
        assertEquals("2024-05-01  前还书", text(rowWith(loans, "小王子"), R.id.tv_time));

        // Renewing moves the due date 14 days, from 2024-05-01 to 2024-05-15. The same button then
        // shows how many renewals were used.
        rowWith(loans, "小王子").findViewById(R.id.btn_ordering_cancel).performClick();
        waitForText(loans, "2024-05-15  前还书");
        assertEquals("延期归还1次", text(rowWith(loans, "小王子"), R.id.btn_ordering_cancel));
        // a loan renewed twice already keeps its date
        rowWith(loans, "夏洛的网").findViewById(R.id.btn_ordering_cancel).performClick();
        // The server refuses the renewal, so only a toast appears and the date stays unchanged.
        waitToast("续借次数已用完");
        assertEquals("2024-04-20  前还书", text(rowWith(loans, "夏洛的网"), R.id.tv_time));
    }

    @Test
    public void aNameEditedInTheProfileEditorShowsInTheMeTab() {
        MainTabActivity main = me(TEACHER, TEACHER_PWD);
        click(main, R.id.fl_select_pic);
        // The profile editor is started for a result, which Robolectric records instead of
        // launching. The recorded intent is opened by hand so the same request can be answered
        // later.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        UserInfoUpdateActivity edit = open(UserInfoUpdateActivity.class, asked);
        assertEquals("王老师", text(edit, R.id.et_nickname));
        // An empty name is refused on the device with a toast, and the editor stays open.
        type(edit, R.id.et_nickname, "");
        click(edit, R.id.btn_right);
        assertEquals("请输入姓名", lastToast());
        type(edit, R.id.et_nickname, "王晓老师");
        click(edit, R.id.btn_right);
        waitFor(edit::isFinishing);

        // Passing the editor's result intent back to the main screen is what makes the me tab show
        // the new name.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor(() -> "王晓老师".equals(text(main, R.id.tv_name)));
    }

    @Test
    public void aHeadPictureAddressEndingInLocalScriptIsEncodedToItsLastCharacter() {
        // Slashes and ASCII pass unchanged. The three characters are three UTF-8 bytes each,
        // giving nine uppercase %XX groups.
        assertEquals("/head/%E7%8E%8B%E8%80%81%E5%B8%88", CommonUtil.percentEncode("/head/王老师"));
    }

    @Test
    public void signingOutReturnsToLoginAndTheOldTokenIsRefused() throws Exception {
        MainTabActivity main = me(TEACHER, TEACHER_PWD);
        click(main, R.id.iv_setting);
        SettingActivity setting = next(main, SettingActivity.class);
        // The token is read before signing out, because signing out empties it (checked below) and
        // it is needed for the raw request.
        String token = LoginManager.getInstance().getToken();
        click(setting, R.id.btn_logout);
        waitFor(setting::isFinishing);
        // The login screen is started through the application context, so it is read from the
        // application's shadow rather than from the settings screen.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertOpens(LoginActivity.class, login);
        assertEquals("", LoginManager.getInstance().getToken());
        assertEquals(null, LoginManager.getInstance().getSavedAccount());

        // A raw HTTP request to the test server with the old token. Scanner with the `\A`
        // delimiter reads the whole body as one token, and the test expects a `statusCode` of 2 in
        // it.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/app/act/me").openConnection();
        c.setRequestProperty("token", token);
        assertTrue(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("\"statusCode\":2"));
    }

    @Test
    public void signingOutWhileTheServerIsDownStillReturnsToLogin() {
        MainTabActivity main = me(TEACHER, TEACHER_PWD);
        click(main, R.id.iv_setting);
        SettingActivity setting = next(main, SettingActivity.class);
        // With the server stopped, the logout request fails, yet the screen still finishes and the
        // token is cleared locally.
        server.stop();
        click(setting, R.id.btn_logout);
        waitFor(setting::isFinishing);
        assertOpens(LoginActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", LoginManager.getInstance().getToken());
    }

    @Test
    public void theVersionCheckOffersANewerVersionAndDownloadsItsPackage() throws Exception {
        MainTabActivity main = me(TEACHER, TEACHER_PWD);
        click(main, R.id.iv_setting);
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting, R.id.rl_check_update);
        waitToast("当前应用已经是最新版本");

        // Until a newer version is published, the check only toasts. After publishing, the update
        // dialog must show the release notes.
        server.publishVersion(2, "1.1.0", "新增消息中心");
        click(setting, R.id.rl_check_update);
        waitFor(() -> dialog() != null && dialog().isShowing() && texts(dialog().getWindow().getDecorView()).contains("新增消息中心"));
        View upgrade = null;
        // Takes the last touchable view in the dialog whose texts include the upgrade label.
        for (View v : dialog().getWindow().getDecorView().getTouchables()) {
            if (texts(v).contains("马上升级")) {
                upgrade = v;
            }
        }
        upgrade.performClick();
        // AppService starts may be queued ahead of the download, so they are skipped until another
        // service start appears.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (download.getComponent().getClassName().equals(AppService.class.getName())) {
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals(UpdateApkService.class.getName(), download.getComponent().getClassName());
        assertEquals("/app/system/file/starplan-teacher-1.1.0.apk", download.getStringExtra("url"));

        // Robolectric does not run started services, so UpdateApkService is built with the
        // captured intent and its start command is run directly (flags 0, start id 1).
        Robolectric.buildService(UpdateApkService.class, download).create().startCommand(0, 1);
        // The install intent must grant read access to its URI. Reading that URI yields the
        // package body the test server sent.
        Intent install = nextStarted(setting);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("StarPlan Teacher 1.1.0", new Scanner(RuntimeEnvironment.getApplication().getContentResolver()
                .openInputStream(install.getData()), "UTF-8").useDelimiter("\\A").next());
    }

    @Test
    public void deletingOneOfMyCommentsRemovesItAndTheRepliesTabShowsTheReply() {
        MainTabActivity main = me(TEACHER, TEACHER_PWD);
        click(main, R.id.tv_comment);
        CommentListActivity comments = next(main, CommentListActivity.class);
        // The replies page must show the reply text, and the own-comments page must list two
        // comments, before deleting.
        AdapterView<?> replies = page(comments, ReceiverReplysFragment.class);
        waitForText(replies, "谢谢王老师推荐，我们也去借来读！");
        AdapterView<?> mine = page(comments, MyCommentsFragment.class);
        waitForRows(mine, 2);

        rowWith(mine, "推荐给喜欢观察小动物的同学。").findViewById(R.id.reportDelImgId).performClick();
        // `dialog()` is re-read before each click, so the second click hits whichever dialog is
        // latest after the first one.
        dialog().findViewById(R.id.reportDelBtnId).performClick();
        dialog().findViewById(R.id.reportDelBtnId).performClick();
        waitFor(() -> mine.getAdapter().getCount() == 1);
        assertFalse(texts(mine).contains("推荐给喜欢观察小动物的同学。"));
        // `served()` shows the delete request actually reached the server, not just a local
        // removal.
        assertTrue(server.served().contains("POST /app/system/delContent"));
    }
}
