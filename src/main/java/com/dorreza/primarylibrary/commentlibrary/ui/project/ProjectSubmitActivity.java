/*
 * Plugs task submission into the shared write screen. onCreate gives BaseWriteActivity the layout,
 * title, text field, send button and hint. Its send hook builds the request from the task id extra
 * and the typed text, and reports through the base class's listener.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.os.Bundle;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitTaskReq;
import com.dorreza.primarylibrary.commentlibrary.ui.BaseWriteActivity;

/**
 * 提交任务：writes the reader's work for a group task ("ID_LONG") and submits it
 * (/app/project/task); submitting again replaces the earlier work.
 */
public class ProjectSubmitActivity extends BaseWriteActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWrite(Res.LayoutResIds.activity_project_submit, "提交任务", Res.IdResIds.project_submit_content,
                Res.IdResIds.project_submit_send, "请输入任务内容");
    }

    @Override
    protected void send(String content) {
        SubmitTaskReq req = new SubmitTaskReq();
        // A missing "ID_LONG" extra yields id 0.
        req.id = getIntent().getLongExtra("ID_LONG", 0L);
        req.content = content;
        CommonAppModel.subTaskWithDialog(this, req, this.<TaskListResponseVo>sentListener());
    }
}
