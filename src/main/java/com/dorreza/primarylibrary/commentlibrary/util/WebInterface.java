/*
 * Bridges JavaScript in a BaseWebActivity's WebView to native screens. Each @JavascriptInterface
 * method can be called from page script and either forwards to the hosting activity (close, back,
 * hide title bar, finish) or starts another Activity with extras built from its arguments.
 * GoReadAcSplash makes a network request first and picks the screen from the response.
 * saveTestResult and getVersionCode pass data to and from helpers, and the WebView delivers these
 * calls on a background thread rather than the main thread.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentActivityRecordResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.ui.BaseWebActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookScanActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.project.ProjectActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.project.ProjectExerciseResultActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.project.ProjectListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.ReadPlanActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.ReadBarrierPKResultActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.ReadBarrierResultActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.ReadCircleItemDetailActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.other.PostingDraftManager;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadSplashActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadTrainMainActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.userinfo.KindScoreActivity;

import java.io.Serializable;

public class WebInterface implements Serializable {

    /**
     * The hosting activity serves as the Context for every intent and provides the close, back and
     * finish methods.
     */
    protected BaseWebActivity mContext;
    public static final String Tag="FFAndroid";

    public WebInterface(BaseWebActivity activity) {
        mContext = activity;
    }

    @JavascriptInterface
    public void CloseView() {
        mContext.closeView();
    }

    @JavascriptInterface
    public void HideTitleBar() {
        mContext.hideTitleBar();
    }

    @JavascriptInterface
    public void GoBookDetail(long id,  int add) {
        // Does nothing unless the user is logged in. The around-book channel opens the custom
        // detail screen with the keys book_id, book_Channel and is_ShowShare; any other channel
        // opens BookDetailsActivity with the key bookId.
        if (UserManager.getInstance().isLoggedIn()) {
            if(add == AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo()){
                Intent intent = new Intent(mContext, BookCustomDetailsActivity2.class);
                intent.putExtra("book_id", id);
                intent.putExtra("book_Channel", add);
                intent.putExtra("is_ShowShare", true);
                mContext.startActivity(intent);
            }else{
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                intent.putExtra("bookId", id);
                mContext.startActivity(intent);
            }

        }
    }

    @JavascriptInterface
    public void GoBack() {
        mContext.goBack();
    }

    @JavascriptInterface
    public void GoToPostTopic(String ID, String TopicName) {
        PostsCommonVo topic = new PostsCommonVo();
        // ID arrives as a string and is parsed with Long.parseLong, so a non-numeric value throws
        // NumberFormatException instead of opening the editor.
        topic.setId(Long.parseLong(ID));
        topic.setName(TopicName);
        PostingDraftManager.getInstance().openPosting(mContext, topic);
    }

    @JavascriptInterface
    public void GoToPost() {
        PostingDraftManager.getInstance().openPosting(mContext);
    }

    @JavascriptInterface
    public void GoToPosting(String ID) {
        // The same parsing rule applies; the post id is passed as ID_LONG.
        mContext.startActivity(new Intent(mContext, ReadCircleItemDetailActivity.class).putExtra("ID_LONG", Long.parseLong(ID)));
    }

    @JavascriptInterface
    public void GoToIntegraListView() {
        // Opens the score list for the current user; the id comes from UserManager, not from the
        // page.
        mContext.startActivity(new Intent(mContext, KindScoreActivity.class).putExtra("ID_LONG", UserManager.getInstance().getUserId()));
    }

    @JavascriptInterface
    public void GoToBarrierResult(String result) {
        Intent intent = new Intent(mContext, ReadBarrierResultActivity.class);
        // The raw result string is forwarded as JS_RESULT, and the web page is finished so going
        // back from the result screen skips it.
        intent.putExtra("JS_RESULT", result);
        mContext.startActivity(intent);
        mContext.finish();
    }

    @JavascriptInterface
    public void GoToBarrierPKResult(String result) {
        Intent intent = new Intent(mContext, ReadBarrierPKResultActivity.class);
        intent.putExtra("JS_RESULT", result);
        mContext.startActivity(intent);
        mContext.finish();
    }

    @JavascriptInterface
    public void GoScanBookIsbn() {

        Intent intent = new Intent(mContext, BookScanActivity.class);
        // The scan-type extra is the only difference from GoScanBookIsbnFromMyHome.
        intent.putExtra(BookScanActivity.EXTRA_SCAN_TYPE, BookScanActivity.TYPE_SXJ_SEARCH);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void GoReadAcSplash(String data,final int clickType) {

        // A successful response with a record id stores that id under activityRecordIdKey and
        // opens the training screen. Without an id it opens the splash screen with the response
        // content and clickType. Either way the web page finishes, while a non-success response
        // does nothing and a failed request is logged and shown as a toast.
        CommonAppModel.studentActivityRecord(new HttpResultListener<StudentActivityRecordResponseVo>() {
            @Override
            public void onSuccess(StudentActivityRecordResponseVo studentActivityRecordResponseVo) {
                if (studentActivityRecordResponseVo.isSuccess()) {
                    if (studentActivityRecordResponseVo.getActivityRecordId() != null) {
                        PrefsHelper.putLong2(FFApplication.instance, SharedKeys.activityRecordIdKey,
                                studentActivityRecordResponseVo.getActivityRecordId());
                        Intent intent = new Intent(mContext, ReadTrainMainActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, ReadSplashActivity.class);
                        intent.putExtra("DATA", studentActivityRecordResponseVo.getContent());
                        intent.putExtra("CLICK_TYPE", clickType);
                        mContext.startActivity(intent);
                    }
                    mContext.finish();
                }
            }

            @Override
            public void onFailed(Exception e, String result) {
                Log.e(Tag, "studentActivityRecord failed: " + result, e);
                ToastHelper.showCenterToast(result);
            }
        });
    }

    @JavascriptInterface
    public void GoScanBookIsbnFromMyHome() {
        Intent intent = new Intent(mContext, BookScanActivity.class);
        intent.putExtra(BookScanActivity.EXTRA_SCAN_TYPE, BookScanActivity.TYPE_HOME_SEARCH);
        mContext.startActivity(intent);
    }



    @JavascriptInterface
    public void h5GotoReadPlan() {
        Intent intent = new Intent(mContext, ReadPlanActivity.class);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void h5Finish() {
        mContext.finish();
    }


    @JavascriptInterface
    public void saveTestResult(String data){
        // The page's string is handed over unparsed.
        ReadAssessManager.getInstance().saveTestResult(data);
    }

    @JavascriptInterface
    public String getVersionCode(){
        // The calling script receives this value as its return value.
        return AppUtil.getVersionCode(mContext.getApplicationContext());
    }

    @JavascriptInterface
    public void GoReadSelfTest(String id){
        HtmlPageLauncher.openSelfTest(mContext, id);
    }

    @JavascriptInterface
    public void GoExerciseResult(String data){

        Intent intent = new Intent(mContext, ProjectExerciseResultActivity.class);
        // The page's data string is forwarded unchanged under DATA.
        intent.putExtra("DATA", data);
        mContext.startActivity(intent);
    }

    /**
     * 进入项目详情
     */
    @JavascriptInterface
    public void GoProjectDetail(long id){

        Intent intent = new Intent(mContext, ProjectActivity.class);
        intent.putExtra("ID_LONG", id);
        mContext.startActivity(intent);
    }

    /**
     * 进入项目列表
     */
    @JavascriptInterface
    public void GoProjectList(){

        Intent intent = new Intent(mContext, ProjectListActivity.class);
        mContext.startActivity(intent);
    }

}
