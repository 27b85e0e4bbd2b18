package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitTaskReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

/**
 * 提交任务：writes the reader's work for a group task ("ID_LONG") and submits it
 * (/app/project/task); submitting again replaces the earlier work.
 */
public class ProjectSubmitActivity extends BaseFragmentActivity {

    private EditText contentEdit;

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_project_submit);
        new TitleBar2(this).setTitle("提交任务");
        contentEdit = (EditText) findViewById(Res.IdResIds.project_submit_content);
        findViewById(Res.IdResIds.project_submit_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showCenterToast("请输入任务内容");
            return;
        }
        SubmitTaskReq req = new SubmitTaskReq();
        req.id = getIntent().getLongExtra("ID_LONG", 0L);
        req.content = content;
        CommonAppModel.subTaskWithDialog(this, req, new HttpResultListener<TaskListResponseVo>() {
            @Override
            public void onSuccess(TaskListResponseVo response) {
                ToastHelper.showCenterToast(response.getMsg());
                if (response.isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                ToastHelper.showCenterToast("提交失败");
            }
        });
    }
}
