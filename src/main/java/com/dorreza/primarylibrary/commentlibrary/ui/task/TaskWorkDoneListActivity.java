/*
 * Lists the classmates' works handed in for the intent's "workId". A plain ListView takes the
 * WorkListAdapter directly, with no layout manager, and stays empty until the submited reply fills
 * it. Only onData is overridden, so what a failure shows is left to ToastResultListener.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.task;

import android.os.Bundle;
import android.widget.ListView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.ToastResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitedWorkResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.task.adapter.WorkListAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;

/**
 * The works handed in for a work ("workId"; "COMMIT" is the student's own work status): the
 * classmates' works with their comments and likes (/app/wk/submited).
 */
public class TaskWorkDoneListActivity extends BaseActivity {

    @Override
    protected String getPageName() {
        return "TaskWorkDoneListActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_task_work_done);
        new TitleBar2(this).setTitle("同学作品");
        final WorkListAdapter adapter = new WorkListAdapter(this);
        ((ListView) findViewById(Res.IdResIds.task_work_done_list)).setAdapter(adapter);
        // A missing workId extra gives 0, which is still sent.
        CommonAppModel.submited(getIntent().getLongExtra("workId", 0L), new ToastResultListener<SubmitedWorkResponseVo>() {
            @Override
            protected void onData(SubmitedWorkResponseVo response) {
                // The reply's work array is passed on unchanged.
                adapter.setWorkList(response.getWorkVoArr());
            }
        });
    }
}
