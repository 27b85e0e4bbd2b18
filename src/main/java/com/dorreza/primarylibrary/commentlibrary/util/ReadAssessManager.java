/*
 * Starts the reading-assessment flow for a book and holds a few related helpers: two web address
 * prefixes, a help-page launcher and storage of a test result string. One lazily created instance
 * keeps the application context taken from FFApplication.instance, while the Activities that start
 * screens are passed in per call. startReadAssess asks the server for the assessment state for a
 * book and, from the reply, shows an invitation dialog, the test screen or the result screen.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookAssessResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RaiBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitBookTestResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.WebActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.rat.RaiResultActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.rat.RaiTestActivity;
import com.dorreza.primarylibrary.commentlibrary.widget.ConfirmDialog;
import com.google.gson.Gson;

public class ReadAssessManager {

    /**
     * Created on the first getInstance call and reused after that; FFApplication.instance must
     * already be set by then, or that first call throws.
     */
    private static ReadAssessManager instance;
    private Context context;
    private Gson gson;

    private ReadAssessManager(Context context) {
        this.context = context;
        gson = new Gson();
    }

    public static ReadAssessManager getInstance() {
        if (instance == null) {
            instance = new ReadAssessManager(FFApplication.instance.getApplicationContext());
        }
        return instance;
    }


    /**
     * Both prefixes end in token=, so a caller appends a token to form the full address; the empty
     * literal in the concatenation adds nothing.
     */
    public static final String RAI_URL = "http://" + CommonUrlManager.COMMON_URL_BASE + "" +
            "/shinyParentsServer/h5/tmp/rai?token=";
    public static final String BOOK_URL ="http://" + CommonUrlManager.COMMON_URL_BASE + "" +
            "/shinyParentsServer/h5/tmp/book?token=";

    /**
     * Opens WebActivity on a fixed help page passed under the URL extra.
     */
    public void openReadPlanDescription(Activity activity) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("URL", "http://docs.example/app/readplan3/read-plan-description.html");
        activity.startActivity(intent);
    }

    public void startReadAssess(final Activity activity, String bookId) {
        RaiBookReq raiBookReq = new RaiBookReq();
        // bookId must be a decimal number: Long.parseLong throws NumberFormatException otherwise,
        // before any request is sent, and the same parse is repeated in the branches below.
        raiBookReq.id = Long.parseLong(bookId);
        CommonAppModel.rai_book(raiBookReq, new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo responseVo) {
                // The cast expects rai_book to deliver a BookAssessResponseVo; an unsuccessful
                // response leads to nothing.
                BookAssessResponseVo assessResponseVo = (BookAssessResponseVo) responseVo;
                if (assessResponseVo.isSuccess()) {
                    // Three outcomes: a first test shows a dialog naming the current student and,
                    // only on confirm, opens the test screen without a book id; a score of -1
                    // opens the test screen with bookId as a long extra; any other score opens the
                    // result screen.
                    if (assessResponseVo.getFirstTest()) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(activity, UserManager.getInstance().getStudentVo().getName() + "还没有参加阅读能力测评，快来测试一下吧", "");
                        confirmDialog.setListener(new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(Boolean value) {
                                if (value) {
                                    Intent intent = new Intent(activity, RaiTestActivity.class);
                                    activity.startActivity(intent);
                                }
                            }
                        });
                        confirmDialog.show();
                    } else if (assessResponseVo.getScore() == -1) {
                        Intent intent = new Intent(activity, RaiTestActivity.class);
                        intent.putExtra("bookId", Long.parseLong(bookId));
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, RaiResultActivity.class);
                        // The result screen gets a new SubmitBookTestResponseVo with the book id,
                        // retest flag, plan score and score copied from this response.
                        SubmitBookTestResponseVo vo = new SubmitBookTestResponseVo();
                        vo.bookId = Long.parseLong(bookId);
                        vo.setRetested(assessResponseVo.getRetested());
                        vo.setReadPlanScore(assessResponseVo.getReadPlanScore());
                        vo.setScore(assessResponseVo.getScore());
                        intent.putExtra("SubmitBookTestResponseVo", vo);
                        activity.startActivity(intent);
                    }
                }

            }

            // A failed request leaves the screen as it was, with no message.
            @Override
            public void onFailed(Exception error, String msg) {

            }
        });
    }

    /**
     * Writes the string under KEY_TestResult through PrefsHelper.putString2, using the application
     * context held by the instance.
     */
    public void saveTestResult(String obj) {
        PrefsHelper.putString2(context, "KEY_TestResult", obj);
    }
}
