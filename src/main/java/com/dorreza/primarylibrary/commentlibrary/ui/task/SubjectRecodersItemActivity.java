/*
 * Shows the published themes as a vertical list. It sets the layout and takes the title bar text
 * from the intent. It attaches an empty SubjectRecordAdapter, then requests publishThemeList and
 * hands the returned array to the adapter. The list stays empty until the reply arrives. Only
 * onData is overridden, so what a failed request shows is left to ToastResultListener.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PublishThemeListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.ToastResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.task.adapter.SubjectRecordAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;

/**
 * The learning record of the prepared-lesson themes ("record_title"): the published themes with
 * the student's state in each (/app/subject/publishThemeList).
 */
public class SubjectRecodersItemActivity extends BaseActivity {

    @Override
    protected String getPageName() {
        return "SubjectRecodersItemActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_task_record_list);
        new TitleBar2(this).setTitle(getIntent().getStringExtra("record_title"));
        // Final so that the anonymous reply listener can fill it later.
        final SubjectRecordAdapter adapter = new SubjectRecordAdapter(this);
        RecyclerView list = (RecyclerView) findViewById(Res.IdResIds.task_record_list);
        // A RecyclerView lays out no rows without a layout manager.
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        CommonAppModel.publishThemeList(new ToastResultListener<PublishThemeListResponseVo>() {
            @Override
            protected void onData(PublishThemeListResponseVo response) {
                // Called only with the reply's data; the theme array is passed on as returned.
                adapter.setRecords(response.getPublistThemeVoArr());
            }
        });
    }
}
