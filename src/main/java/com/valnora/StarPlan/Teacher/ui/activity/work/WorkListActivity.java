/*
 * Shows one assignment, passed in the intent as a WorkQuestionListVo, with its deadline, its class
 * with submitted/assigned counts, and a paged list of submitted works. onCreate sets up a
 * translucent white status bar, reads the assignment, and closes the screen when it is missing.
 * Otherwise initViews fills the header, wires the title bar's right button to TaskCommitActivity
 * and starts the first load. loadWorks pages with a timestamp cursor taken from the last item of
 * each page: it replaces works on a fresh load, appends on a load-more, and passes the list to
 * WorkListAdapter. A result for request code 10 triggers a fresh load.
 */
package com.valnora.StarPlan.Teacher.ui.activity.work;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkQuestionListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper;
import com.valnora.StarPlan.Teacher.engin.net.TeacherNetApi;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.UncommentedWorkResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.task.TaskCommitActivity;
import com.valnora.StarPlan.Teacher.ui.activity.work.adapter.WorkListAdapter;
import com.valnora.StarPlan.Teacher.R;

import java.util.List;

/**
 * 作业的学生提交列表
 */
public class WorkListActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {
    TitleBar2 titleBar;
    List<WorkVo> works;
    private WorkQuestionListVo workQuestion;
    WorkListAdapter workAdapter;
    LoadUtil loadUtil;

    /**
     * Paging cursor: the timestamp of the last work received. It is sent on load-more and is 0 for
     * a first page.
     */
    Long timestamp = 0L;
    private ListView listView;
    private TextView finishTimeText;
    private TextView classNameText;

    /**
     * loadMore true appends the next page; false reloads from the start.
     */
    private void loadWorks(final boolean loadMore) {
        // Each call builds a new request. The id comes from the assignment passed in the intent.
        BasePageReq req = new BasePageReq();
        req.id = workQuestion.getId();
        req.timestamp = loadMore ? this.timestamp : 0L;
        TeacherNetApi.getWorkList(req, new HttpResultListener<UncommentedWorkResponseVo>() {
            @Override
            public void onSuccess(UncommentedWorkResponseVo responseVo) {
                // Loading is marked successful before isSuccess is checked. An empty fresh page
                // then calls loadFailed below to switch to the no-data view, which shows
                // R.drawable.nowork.
                loadUtil.loadSuccess();
                if (responseVo.isSuccess()) {
                    if (!loadMore) {
                        timestamp=0L;
                    }
                    if(responseVo.getWorkVoArr() != null && responseVo.getWorkVoArr().size()>0){
                        // For example, if the last item of a page has timestamp 380, the next
                        // load-more sends 380.
                        timestamp = responseVo.getWorkVoArr().get(responseVo.getWorkVoArr().size()-1).getTimestamp();
                    }
                    if (!loadMore) {
                        if (responseVo.getWorkVoArr() == null || responseVo.getWorkVoArr().size() == 0) {
                            CustomException exception = new CustomException();
                            exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                            loadUtil.loadFailed(exception);
                        }
                        // A fresh load replaces works outright, even with null when the server
                        // sends no array.
                        works = responseVo.getWorkVoArr();
                    } else {
                        if (responseVo.getWorkVoArr() != null && responseVo.getWorkVoArr().size()>0){
                            // works is null when the previous fresh load returned no array, so the
                            // first non-empty page is taken as the list.
                            if (works == null) {
                                works = responseVo.getWorkVoArr();
                            } else {
                                works.addAll(responseVo.getWorkVoArr());
                            }
                        }else {
                            // An empty load-more page tells LoadUtil there is nothing further to
                            // fetch.
                            loadUtil.noMoreData();
                        }
                    }
                    // The adapter receives the same list reference, which can be null after an
                    // empty fresh load.
                    workAdapter.setWorks(works);
                }

            }

            @Override
            public void onFailed(Exception exception, String errorMsg) {
                loadUtil.loadFailed(exception);
            }
        });
    }

    private void initViews() {
        finishTimeText = (TextView) findViewById(R.id.tv_finsh_time);
        titleBar = new TitleBar2(this);
        titleBar.setRightButtonText("详情", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The assignment id is passed as the "workId" extra.
                long id=workQuestion.getId();
                Intent intent=new Intent(WorkListActivity.this.getApplicationContext(), TaskCommitActivity.class);
                intent.putExtra("workId",id);
                WorkListActivity.this.startActivity(intent);
            }
        });
        classNameText = (TextView) findViewById(R.id.txt_class_name);
        listView = (ListView) findViewById(R.id.lv_pull);
        workAdapter = new WorkListAdapter(this);
        listView.setAdapter(workAdapter);
        finishTimeText.setText(workQuestion.invalidTime);
        // For example, class name "Class 2" with 12 submitted and 30 assigned shows "Class
        // 2已提交12/30".
        classNameText.setText(workQuestion.getClassesName() + "已提交" + workQuestion.getSubmitNo() + "/" + workQuestion.getDistributionNo());
        titleBar.setTitle(workQuestion.getName());
        loadUtil = new LoadUtil(this, new LoadUtil.LoadListener() {
            @Override
            public void onReload() {
                loadWorks(false);
            }

            @Override
            public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                
                // A TOP refresh reloads from the first page; any other direction appends the next
                // page.
                loadWorks(!(direction== LoadUtil.LoadUtilRefreshLayoutDirection.TOP));
            }
        });
        loadUtil.setEmptyImage(R.drawable.nowork);
        // This first load is the only automatic one; onResume does not reload.
        loadWorks(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 causes a reload, whatever the result code.
        if(requestCode==10){
            loadWorks(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The translucent status bar flag is set only on KitKat and later, and before
        // super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarHelper.setStatusBarMode(this, Color.WHITE,true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_list);
        workQuestion = (WorkQuestionListVo)getIntent().getSerializableExtra("WorkQuestionListVo");
        // Without the extra the screen closes before initViews, which reads workQuestion
        // throughout.
        if(workQuestion==null){
            finish();
        } else {
            initViews();
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void onResume() {
        // Nothing reloads here, so the list refreshes only through a pull, a reload, or a result
        // with request code 10.
        super.onResume();
    }
}
