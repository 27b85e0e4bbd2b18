/*
 * Lists one student's submitted works page by page and fills a header with the student's photo,
 * name and class. onCreate reads an id, a class name and a student name from the intent, and it
 * shows a failure toast and closes when the id is 0. initViews builds the row adapter and a
 * LoadUtil: a top refresh reloads the list and any other direction loads more. loadWorks keeps a
 * timestamp cursor taken from the last item of each page. It clears works on a fresh load and
 * appends to it on a load-more. onResume starts a fresh load every time the screen is shown.
 */
package com.valnora.StarPlan.Teacher.ui.activity.work;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.util.MarkColorUtils;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.valnora.StarPlan.Teacher.engin.net.TeacherNetApi;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.UncommentedWorkResponseVo;
import com.valnora.StarPlan.Teacher.util.CommonUtil;
import com.valnora.StarPlan.Teacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class StudentWorkListActivity extends BaseFragmentActivity {
    LoadUtil loadUtil;
    private ListView listView;
    private TitleBar2 titleBar;
    private CircleImageView headImage;
    private TextView nameText,classText;

    /**
     * A single request object is reused for every call. Its timestamp and id are overwritten
     * before each send.
     */
    BasePageReq pageReq=new BasePageReq();
    /**
     * Paging cursor: the timestamp of the last item received. It is sent on load-more and is 0 for
     * a first page.
     */
    Long timestamp=0L;
    private List<WorkVo>works=new ArrayList<>();

    private CommonAdapter<WorkVo> workAdapter;
    private long workId;
    private String studentName;
    private String className;
    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    private void loadWorks(final boolean loadMore){
        // A fresh load asks for the first page and resets the cursor once it succeeds. A
        // load-more sends the last timestamp.
        pageReq.timestamp=loadMore?timestamp:0L;
        // This is the id read from the intent extra "workId".
        pageReq.id=workId;
        TeacherNetApi.getWorkListByStudent(pageReq, new HttpResultListener<UncommentedWorkResponseVo>() {
            @Override
            public void onSuccess(UncommentedWorkResponseVo responseVo) {
               if(responseVo.isSuccess()){
                   // A null array is treated as an empty one, so the code below can use size()
                   // safely.
                   List<WorkVo>newArrs=responseVo.getWorkVoArr()!=null?responseVo.getWorkVoArr():new ArrayList<WorkVo>();
                   if(!loadMore){
                       timestamp=0L;
                   }
                   if(newArrs.size()>0){
                       // For example, if the last of three items has timestamp 380, the next
                       // load-more sends 380.
                       timestamp=newArrs.get(newArrs.size()-1).getTimestamp();
                   }
                   if(newArrs==null||newArrs.size()<=0){
                       // An empty page marks the end of the data, on a fresh load as well as on a
                       // load-more.
                       loadUtil.noMoreData();
                   }
                   if(!loadMore){
                       works.clear();
                   }
                   works.addAll(newArrs);
                   // The same works list instance is handed to the adapter each time.
                   workAdapter.setData(works);
                   if(works.size()>0){
                       // The header is taken from the first work and replaces the name and class
                       // set from the intent in initViews.
                       CommonUtil.loadImage(headImage,works.get(0).getHeadUrl());
                       nameText.setText(works.get(0).getStudentName());
                       classText.setText(works.get(0).getClassesName());
                   }
               }
                // The check uses the whole accumulated list, not the page, so an empty load-more
                // after earlier pages still counts as success. A reply with isSuccess false also
                // reaches this check.
                if (works != null && works.size() > 0) {
                    loadUtil.loadSuccess();//加载成功，隐藏加载布局
                } else {
                    CustomException exception=new CustomException();
                    exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    loadUtil.loadFailed(exception);
                }
            }
            @Override
            public void onFailed(Exception exception, String errorMsg) {
                // On failure, works and the cursor are left unchanged.
                loadUtil.loadFailed(exception);
            }
        });
    }

    private void initViews() {
        titleBar = new TitleBar2(this);
        titleBar.titleText.setVisibility(View.GONE);
        headImage = (CircleImageView) findViewById(R.id.iv_header);
        nameText = (TextView) findViewById(R.id.tv_name);
        classText = (TextView) findViewById(R.id.tv_class);
        listView = (ListView) findViewById(R.id.lv_pull);
        nameText.setText(studentName);
        classText.setText(className);
        listView.setDividerHeight(0);
        // The adapter starts with no data. loadWorks supplies the rows through setData.
        workAdapter = new CommonAdapter<WorkVo>(this, null, R.layout.lv_student_work_listitem) {
            @Override
            protected void convert(ViewHolder holder, WorkVo vo) {
                TextView workNameText = (TextView) holder.getView(R.id.tv_task_title);
                workNameText.setText(vo.getName());
                TextView workPublishTimeText = (TextView) holder.getView(R.id.tv_task_time);
                // The publish time is shown with the suffix "布置" appended.
                workPublishTimeText.setText(vo.getTime() + "布置");
                ImageView levelImage = (ImageView) holder.getView(R.id.iv_task_state);
                // The icon resource is picked by MarkColorUtils from the work's status and level.
                levelImage.setImageResource(MarkColorUtils.getStatusLevelColor(vo.getWorkStatus(), vo.getWorkLevel(), vo.getWorkStatus()));
            }
        };
        listView.setAdapter(workAdapter);
        loadUtil = new LoadUtil(this, new LoadUtil.LoadListener() {
            @Override
            public void onReload() {
                loadWorks(false);

            }
            @Override
            public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                // A TOP refresh reloads from the first page; any other direction loads the next
                // page.
                loadWorks(!(direction== LoadUtil.LoadUtilRefreshLayoutDirection.TOP));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_study_records);
        // A missing extra gives 0, which the check below treats as an error.
        workId = getIntent().getLongExtra("workId", 0l);
        className = getIntent().getStringExtra("classname");
        studentName = getIntent().getStringExtra("name");
        if (workId == 0) {
            ToastHelper.showCenterToast(getString(R.string.operate_fail));
            // finish does not return from onCreate, so initViews still runs below.
            finish();
        }
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load happens here rather than in onCreate, and it runs again on every resume.
        loadWorks(false);
    }
}
