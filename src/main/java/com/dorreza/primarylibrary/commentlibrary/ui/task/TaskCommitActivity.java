package com.dorreza.primarylibrary.commentlibrary.ui.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkQuestionVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkGetResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;

/**
 * A work ("workId"): its question (name and requirement) and, when the id names a student's
 * submission, what the student handed in and the teacher's comment.
 */
public class TaskCommitActivity extends BaseActivity {

    private TextView titleText;
    private TextView requirementText;
    private TextView studentText;
    private TextView contentText;
    private TextView commentText;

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
        long workId = getIntent().getLongExtra("workId", 0L);
        CommonAppModel.getWorkById(workId, "", new HttpResultListener<WorkGetResponseVo>() {
            @Override
            public void onSuccess(WorkGetResponseVo vo) {
                if (vo.isSuccess()) {
                    show(vo.getWorkQuestionVo(), vo.getWork());
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
            }
        });
    }

    private void show(WorkQuestionVo question, WorkVo work) {
        if (question != null) {
            titleText.setText(question.getName());
            requirementText.setText(question.getContent());
        }
        boolean submitted = work != null;
        studentText.setVisibility(submitted ? View.VISIBLE : View.GONE);
        contentText.setVisibility(submitted ? View.VISIBLE : View.GONE);
        commentText.setVisibility(submitted && !TextUtils.isEmpty(work.getComment()) ? View.VISIBLE : View.GONE);
        if (submitted) {
            studentText.setText(work.getStudentName() + "  " + work.getTime());
            contentText.setText(work.getContent());
            commentText.setText("点评：" + work.getComment());
        }
    }
}
