/*
 * Shows a teacher a paged list of work questions. Each page is fetched through TeacherNetApi into
 * workList and displayed by WorkQuestionAdapter. The listType intent extra picks the title and is
 * sent with every request. LoadUtil's pull gestures drive refresh (page 0) or append (next page).
 * The adapter's two row callbacks each store an id and then make a network call: onFinish opens a
 * ScoreDialog and sends the chosen time, while onCancel invalidates the work. A successful call
 * reloads from page 0. Because onCreate and onResume both load page 0, the first display sends two
 * list requests.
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
import android.widget.Toast;

import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkQuestionListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TListTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.WorkTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkQuestionListReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.valnora.StarPlan.Teacher.engin.net.TeacherNetApi;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.WorkQuestionListResponseVo;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.WorkQuestionResponseVo;
import com.valnora.StarPlan.Teacher.ui.adapter.WorkQuestionAdapter;
import com.valnora.StarPlan.Teacher.ui.widget.ScoreDialog;
import com.valnora.StarPlan.Teacher.util.DateTimeUtil;
import com.valnora.StarPlan.Teacher.util.TrainingNavigator;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.List;

public class WorkMangerActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener, WorkQuestionAdapter.TaskActionListener {
    private ListView listView;
    private WorkQuestionAdapter adapter;
    List<WorkQuestionListVo> workList = new ArrayList<>();
    /**
     * One request object is reused for every load, so pageNo, rowSize and listType are overwritten
     * just before each send.
     */
    WorkQuestionListReq listRequest = new WorkQuestionListReq();
    int pageNo = 0;

    /**
     * Never assigned in this class, so every request carries rowSize 0.
     */
    int rowSize = 0;
    /**
     * Read from the intent in onCreate, with 0 when the extra is absent, and compared against
     * TListTypeEnum.THEME_LIST to choose the title.
     */
    int listType = 0;

    /**
     * Written by onCancel right before removeWork reads it, so a second delete tap before the
     * first answer replaces the id that later calls use.
     */
    Long selectedId;
    /**
     * Written by onFinish before the dialog opens and read only when a score is picked, so the id
     * belongs to the last row that triggered onFinish.
     */
    Long currentWorkId;
    LoadUtil loadUtil = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag and status bar mode are applied before super.onCreate and
        // setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarHelper.setStatusBarMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_manerger);
        listType = getIntent().getIntExtra("listType",0);
        initView();
    }

    /**
     * 初始化view
     *
     */
    private void initView() {

        TitleBar2 titleBar2=new TitleBar2(this);
        // A theme list shows only its title; every other listType gets the training title plus a
        // right button that opens the trigger list.
        if(listType==TListTypeEnum.THEME_LIST.getNo()){

            titleBar2.titleText.setText(TListTypeEnum.THEME_LIST.getName());

        }else{
            titleBar2.titleText.setText(TListTypeEnum.TRAINING_LIST.getName());

            titleBar2.setRightButtonText("定时",new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    TrainingNavigator.openTriggerList(WorkMangerActivity.this);
                }
            });

        }

        listView = (ListView) findViewById(R.id.lv_pull);
        adapter = new WorkQuestionAdapter(this, this);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        loadUtil = new LoadUtil(this, new LoadUtil.LoadListener() {
            @Override
            public void onReload() {
                loadWorkList(false);

            }
            @Override
            public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection loadUtilRefreshLayoutDirection) {
                // Only the TOP direction resets to page 0; any other direction appends. For
                // example, after pages 0 and 1 are loaded, a bottom pull sends pageNo 2.
                loadWorkList(loadUtilRefreshLayoutDirection != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);

            }
        });
        loadUtil.setRefreshDirection(LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
        loadWorkList(false);

    }


    /**
     * isForward false resets pageNo to 0 and replaces workList. True sends the next pageNo and
     * appends the result.
     */
    private void loadWorkList(final boolean isForward) {

        // The counter moves before the request is sent, and neither callback changes it
        // afterwards.
        if (!isForward) pageNo = 0;
        else pageNo++;
        listRequest.pageNo = pageNo;
        listRequest.rowSize = rowSize;
        listRequest.listType = listType;
        TeacherNetApi.getWorkQuestionList(listRequest, new HttpResultListener<WorkQuestionListResponseVo>() {
            @Override
            public void onSuccess(WorkQuestionListResponseVo rp) {

                // When isSuccess is false, nothing changes: not the list, the adapter or the
                // LoadUtil state.
                if (rp.isSuccess()) {
                    // A refresh takes the server array, or an empty list when there is none. An
                    // append happens only for a non-empty page; a null or empty page calls
                    // noMoreData and keeps the list.
                    if (!isForward)
                        workList = rp.getWorkQuestionListVoArr() != null ? rp.getWorkQuestionListVoArr() : new ArrayList<WorkQuestionListVo>();
                    else if(rp.getWorkQuestionListVoArr()!= null&& rp.getWorkQuestionListVoArr().size() > 0)
                        workList.addAll(rp.getWorkQuestionListVoArr());
                    else
                        loadUtil.noMoreData();

                    // The adapter is handed the same list object that workList now refers to.
                    adapter.setItems(workList);


                    // An empty list after any successful load switches LoadUtil to its no-data
                    // error state instead of showing content.
                    if(workList == null  || (workList != null && workList.size() <= 0)){
                        CustomException e = new CustomException();
                        e.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);//表示没有数据用于显示
                        loadUtil.showError(e);

                    }else{
                        loadUtil.showContent();
                    }

                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                // On failure the current list stays in the adapter and only the LoadUtil state
                // changes.
                loadUtil.showError(e);

            }
        });
    }

    @Override
    public void onFinish(List<WorkQuestionListVo> list, int position) {
        // The position indexes the list passed in by the adapter, not workList.
        currentWorkId = list.get(position).getId();
        showScoreDialog();
    }


    /**
     * Uses selectedId set by onCancel. Success reloads from page 0; a failure shows the error
     * message.
     */
    public void removeWork() {
        // Success reloads without checking rp.isSuccess(), unlike the score update, which reloads
        // only on success.
        TeacherNetApi.invalidateWork(this, this.selectedId, new HttpResultListener<WorkQuestionResponseVo>() {
            @Override
            public void onSuccess(WorkQuestionResponseVo rp) {
                loadWorkList(false);
            }

            @Override
            public void onFailed(Exception e, String errorMessage) {
                Toast.makeText(WorkMangerActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    public void onCancel(List<WorkQuestionListVo> list, int position) {
        this.selectedId = list.get(position).getId();
        removeWork();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate too, so returning from WorkListActivity or the training screen also
        // reloads page 0.
        loadWorkList(false);
    }

    public void showScoreDialog() {
        ScoreDialog dialog = new ScoreDialog(this);
        dialog.show();
        // The listener is attached after show(). The picked string is in minutes and is converted
        // to seconds by DateTimeUtil.parseToSeconds before sending.
        dialog.setOnScoreSelectedListener(new ScoreDialog.OnScoreSelectedListener() {
            @Override
            public void onScoreSelected(String minutes) {
                TeacherNetApi.updateWorkQuestionTime(WorkMangerActivity.this, currentWorkId, DateTimeUtil.parseToSeconds(minutes), new HttpResultListener<WorkQuestionResponseVo>() {
                    @Override
                    public void onSuccess(WorkQuestionResponseVo rp) {
                        if (rp.isSuccess())
                            loadWorkList(false);
                    }

                    @Override
                    public void onFailed(Exception e, String errorMessage) {
                        Toast.makeText(WorkMangerActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is taken from workList by the clicked position.
        WorkQuestionListVo vo = workList.get(position);

        // Theme work opens WorkListActivity with the whole row object as the extra
        // "WorkQuestionListVo"; any other type opens the class training screen with only the id.
        if(vo.workType.equals(WorkTypeEnum.THEME.getNo())) {
            Intent intent = new Intent(this, WorkListActivity.class);
            intent.putExtra("WorkQuestionListVo", vo);
            startActivity(intent);
        } else {
            TrainingNavigator.openClassesTraining(this, vo.getId());
        }

    }
}
