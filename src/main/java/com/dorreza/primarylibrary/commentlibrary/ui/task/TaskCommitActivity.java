package com.dorreza.primarylibrary.commentlibrary.ui.task;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

/**
 * Hands in a work: the text written for the work "workId" goes to /app/wk/work, and the screen
 * closes once the server takes it.
 */
public class TaskCommitActivity extends BaseActivity {
    private long workId;
    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_task_commit);
        new TitleBar2(this).titleText.setText("提交作品");
        workId = getIntent().getLongExtra("workId", 0);
        contentEdit = (EditText) findViewById(Res.IdResIds.task_commit_content);
        findViewById(Res.IdResIds.task_commit_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        String content = contentEdit.getText().toString().trim();
        if (content.equals("")) {
            ToastHelper.showCenterToast("请输入内容");
            return;
        }
        WorkReq req = new WorkReq();
        req.id = workId;
        req.content = content;
        CommonAppModel.commitWork(req, new HttpResultListener<WorkResponseVo>() {
            @Override
            public void onSuccess(WorkResponseVo response) {
                ToastHelper.showCenterToast(response.getMsg());
                if (response.isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                ToastHelper.showCenterToast(msg);
            }
        });
    }
}
