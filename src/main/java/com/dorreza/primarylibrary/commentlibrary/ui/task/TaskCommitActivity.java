/*
 * Loads a work by the intent's "workId", shows its question and any submission, and decides
 * whether to offer the hand-in form. onCreate binds every view and hides the form before the
 * request, so nothing can be sent while loading or after a failed load. show() reveals the form
 * only when there is no submission and the user is not type 1. commit() sends the trimmed text
 * under the same workId. The screen closes only on a successful reply; otherwise the text stays in
 * the box for another try.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkQuestionVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkGetResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;

/**
 * A work ("workId"): its question (name and requirement) and, when the id names a student's
 * submission, what the student handed in and the teacher's comment. A family user (user type
 * other than 1, the teacher) with nothing handed in yet gets the text box to hand the work in:
 * the text goes to /app/wk/work, and the screen closes once the server takes it.
 */
public class TaskCommitActivity extends BaseActivity {

    /**
     * Read once in onCreate and reused by commit, so the hand-in goes to the same work that was
     * loaded.
     */
    private long workId;
    private TextView titleText;
    private TextView requirementText;
    private TextView studentText;
    private TextView contentText;
    private TextView commentText;
    private EditText contentEdit;
    private View sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.layout.activity_task_commit);
        new TitleBar2(this).setTitle("作业详情");
        titleText = (TextView) findViewById(Res.id.tv_work_title);
        requirementText = (TextView) findViewById(Res.id.tv_work_requirement);
        studentText = (TextView) findViewById(Res.id.tv_work_student);
        contentText = (TextView) findViewById(Res.id.tv_work_content);
        commentText = (TextView) findViewById(Res.id.tv_work_comment);
        contentEdit = (EditText) findViewById(Res.id.task_commit_content);
        sendButton = findViewById(Res.id.task_commit_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        // Hidden until the reply decides, so a slow or failed load never shows the form.
        showForm(false);
        // Falls back to 0 when the extra is missing; the request is still sent with that id.
        workId = getIntent().getLongExtra("workId", 0L);
        CommonAppModel.getWorkById(workId, "", new HttpResultListener<WorkGetResponseVo>() {
            @Override
            public void onSuccess(WorkGetResponseVo vo) {
                // An unsuccessful reply leaves the screen unfilled and the form hidden, with no
                // message shown.
                if (vo.isSuccess()) {
                    show(vo.getWorkQuestionVo(), vo.getWork());
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                // On a network failure only the message is shown; the form stays hidden.
                ToastHelper.showCenterToast(message);
            }
        });
    }

    /**
     * The box and the button always switch together; GONE frees their space in the layout.
     */
    private void showForm(boolean shown) {
        contentEdit.setVisibility(shown ? View.VISIBLE : View.GONE);
        sendButton.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * A null question leaves the title and requirement texts as the layout had them; a null work
     * means nothing has been handed in.
     */
    private void show(WorkQuestionVo question, WorkVo work) {
        if (question != null) {
            titleText.setText(question.getName());
            requirementText.setText(question.getContent());
        }
        boolean submitted = work != null;
        studentText.setVisibility(submitted ? View.VISIBLE : View.GONE);
        contentText.setVisibility(submitted ? View.VISIBLE : View.GONE);
        // The && stops before work.getComment() when work is null. TextUtils.isEmpty treats a null
        // comment and "" alike, so a work whose comment is "" hides the comment line.
        commentText.setVisibility(submitted && !TextUtils.isEmpty(work.getComment()) ? View.VISIBLE : View.GONE);
        if (submitted) {
            studentText.setText(work.getStudentName() + "  " + work.getTime());
            contentText.setText(work.getContent());
            // Set even when the line is hidden, which does no harm.
            commentText.setText("点评：" + work.getComment());
        }
        // For example, a teacher (type 1) viewing a work with nothing handed in sees no form,
        // while a user of type 2 with a null work sees it; any submission hides it for everyone.
        showForm(!submitted && UserManager.getInstance().getUserType() != 1);
    }

    private void commit() {
        // Trimming makes input of only spaces count as empty, so it is refused here with a toast
        // and no request.
        String content = contentEdit.getText().toString().trim();
        if (content.equals("")) {
            ToastHelper.showCenterToast("请输入内容");
            return;
        }
        WorkReq req = new WorkReq();
        // The same id the screen was loaded with.
        req.id = workId;
        req.content = content;
        CommonAppModel.commitWork(req, new HttpResultListener<WorkResponseVo>() {
            @Override
            public void onSuccess(WorkResponseVo response) {
                // The server's message is shown whether or not it accepted the work.
                ToastHelper.showCenterToast(response.getMsg());
                if (response.isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                // On failure the typed text is kept and the screen stays open.
                ToastHelper.showCenterToast(msg);
            }
        });
    }
}
