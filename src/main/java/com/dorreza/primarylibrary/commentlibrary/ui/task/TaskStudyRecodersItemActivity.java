/*
 * Lists the works of one learning-record type. The title and the type come from the intent; the
 * list is set up empty and filled from the workListForType reply. Only onData is overridden, so a
 * failed request changes nothing in the list, and what it shows is left to ToastResultListener.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.ToastResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkListForTypeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.task.adapter.TaskWorkAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;

/**
 * The learning record of one type, themes or trainings ("learningRecordType", "record_title"):
 * its works with the student's state in each (/app/wk/workListForType).
 */
public class TaskStudyRecodersItemActivity extends BaseActivity {

    @Override
    protected String getPageName() {
        return "TaskStudyRecodersItemActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_task_record_list);
        new TitleBar2(this).setTitle(getIntent().getStringExtra("record_title"));
        // Final so that the anonymous reply listener can fill it.
        final TaskWorkAdapter adapter = new TaskWorkAdapter(this);
        RecyclerView list = (RecyclerView) findViewById(Res.IdResIds.task_record_list);
        // A RecyclerView shows no rows until it has a layout manager.
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        WorkListForTypeReq req = new WorkListForTypeReq();
        // A missing extra gives 0, and that value is sent unchanged as the type.
        req.learningRecordType = getIntent().getIntExtra("learningRecordType", 0);
        CommonAppModel.workListForType(req, new ToastResultListener<WorkListResponseVo>() {
            @Override
            protected void onData(WorkListResponseVo response) {
                // The reply's array is handed to the adapter as returned.
                adapter.setWorkList(response.getWorkListVoArr());
            }
        });
    }
}
