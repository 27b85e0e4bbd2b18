/*
 * Shows a teacher's paged list of unfinished work questions, a button with the count of
 * uncommented work, and a switch between a layout for having no classes and the list layout.
 * onCreateView inflates the view once and runs onViewReady, which finds the views and starts the
 * class-list request, builds the LoadUtil and loads the first page, then wires the listeners. Each
 * list load also re-requests the uncommented count. Returning from any activity started for a
 * result reloads the class list and the first page. Tapping an item opens a screen chosen by the
 * item's work type.
 */
package com.valnora.StarPlan.Teacher.ui.activity.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ClassesListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SchoolListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkQuestionListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.WorkTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SchoolClassesListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.valnora.StarPlan.Teacher.engin.net.TeacherNetApi;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.UncommentedWorkNoResponseVo;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.WorkQuestionListResponseVo;
import com.valnora.StarPlan.Teacher.ui.activity.guide.TGClassChooseActivity;
import com.valnora.StarPlan.Teacher.ui.activity.guide.TGClassListActivity;
import com.valnora.StarPlan.Teacher.ui.activity.work.NoDianPingWorkActivity;
import com.valnora.StarPlan.Teacher.ui.activity.work.WorkListActivity;
import com.valnora.StarPlan.Teacher.ui.activity.work.adapter.WorkListAdapter2;
import com.valnora.StarPlan.Teacher.util.TrainingNavigator;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.List;

public class WorkHomeFragment extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener {

    /**
     * Shown when the first school in the response has no classes; scrollLayout is shown otherwise.
     */
    private RelativeLayout banjiLayout;
    private Button banjiButton;
    private ListView listView;
    private RelativeLayout scrollLayout;
    private TextView managerView,workView;
    private Button undoWorkButton;
    LoadUtil loadUtil;
    /**
     * Index of the next page to request: reset to 0 on a fresh load and incremented after each
     * successful response.
     */
    int pageNo;
    /**
     * Backs both the adapter and the position lookup in onItemClick; a fresh load replaces it and
     * a load-more appends to it.
     */
    List<WorkQuestionListVo> workQuestions;
    private WorkListAdapter2 adapter;
    private final int requestCodeClass = 1;
    private final int requestCodeWork = 1;


    private void initViews(View root){
        listView = (ListView) root.findViewById(R.id.lv_pull);
        // A pull from the top reloads page 0, and any other refresh direction requests the next
        // page; a reload after an error always starts again from page 0.
        loadUtil = new LoadUtil(getActivity(), rootView, new LoadUtil.LoadListener() {
            @Override
            public void onReload() {
                loadWorkQuestions(false);
            }

            @Override
            public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                loadWorkQuestions(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });
        adapter = new WorkListAdapter2(getActivity());
        loadUtil.setEmptyImage(R.drawable.nosubmitwork);
        listView.setAdapter(adapter);
        loadWorkQuestions(false);
    }
    /**
     * Sends two independent requests, one for the question page and one for the uncommented count,
     * so their callbacks can arrive in either order.
     */
    private void loadWorkQuestions(final boolean loadMore) {
        BasePageReq req = new BasePageReq();
        if(!loadMore){
            pageNo = 0;
        }
        req.pageNo = pageNo;
        TeacherNetApi.getUnfinishedQuestionList(req, new HttpResultListener() {

            public void onWorkQuestionList(WorkQuestionListResponseVo resp) {
                if (resp.isSuccess()) {
                        // This also runs for an empty load-more page. For example, a fresh load
                        // requests page 0 and leaves pageNo at 1, and the next load-more requests
                        // page 1 and leaves it at 2.
                        pageNo++;
                        if (!loadMore) {
                            // A fresh load takes the response list as it is, which may be null;
                            // the null and empty checks below cover that case.
                            workQuestions = resp.getWorkQuestionListVoArr();
                        } else {
                            if (resp.getWorkQuestionListVoArr() != null && resp.getWorkQuestionListVoArr().size() > 0) {
                                // Appending starts a new list when no earlier first load filled
                                // one.
                                if (workQuestions == null) {
                                    workQuestions = new ArrayList<WorkQuestionListVo>();
                                }
                                workQuestions.addAll(resp.getWorkQuestionListVoArr());
                            } else {
                                // An empty load-more page only marks the end of the data, and the
                                // items already loaded stay in place.
                                loadUtil.setNoMoreData();
                            }
                        }
                        adapter.setItems(workQuestions);
                        // An empty or null list is reported through LoadUtil as a no-data error,
                        // the same way as an unsuccessful response, so the empty image is shown.
                        if (workQuestions != null && workQuestions.size() > 0) {
                            loadUtil.showContent();
                        } else {
                            CustomException e = new CustomException();
                            e.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                            loadUtil.showError(e);
                        }
                } else {
                    CustomException e = new CustomException();
                    e.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    loadUtil.showError(e);
                }
            }

            @Override
            public void onFailed(Exception e, String resultMsg) {
                  loadUtil.showError(e);
            }

            @Override
            public void onSuccess(BaseResponseVo response) {
                onWorkQuestionList((WorkQuestionListResponseVo) response);
            }
        });
        // Runs on every load, including load-more, so the count stays in step with the list.
        TeacherNetApi.getUncommentedWorkNo("", new HttpResultListener() {

            public void onUncommentedWorkNo(UncommentedWorkNoResponseVo resp) {
                Integer workNo = resp.getworkNo();
                undoWorkButton.setText(workNo + "篇未点评活动");
                // The label is the count followed by fixed text, and the button is hidden when the
                // count is 0.
                if(workNo==0)undoWorkButton.setVisibility(View.GONE);
                else undoWorkButton.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFailed(Exception e, String resultMsg) {

            }

            @Override
            public void onSuccess(BaseResponseVo response) {
                onUncommentedWorkNo((UncommentedWorkNoResponseVo) response);
            }
        });
    }
    private void findViews() {
        banjiLayout= (RelativeLayout) rootView.findViewById(R.id.relayout_banji);
        banjiButton= (Button) rootView.findViewById(R.id.btn_banji);
        managerView= (TextView) rootView.findViewById(R.id.btn_manager);
        workView= (TextView) rootView.findViewById(R.id.btn_work);
        undoWorkButton= (Button) rootView.findViewById(R.id.btn_undo_work);
        scrollLayout= (RelativeLayout) rootView.findViewById(R.id.pull_refresh_scrollview);
        // The class-list callback changes banjiLayout and scrollLayout, so the request starts only
        // after both are found above.
        loadClassList();
    }

    private void setListeners() {
        listView.setOnItemClickListener(this);
        managerView.setOnClickListener(this);
        workView.setOnClickListener(this);
        undoWorkButton.setOnClickListener(this);
        banjiButton.setOnClickListener(this);
    }

    List<ClassesListVo> classList=null;
    private void loadClassList() {
        TeacherNetApi.getSchoolClasses(new HttpResultListener() {
            public void onSchoolClasses(SchoolClassesListResponseVo resp) {
                // An unsuccessful response, or one with no schools, leaves both layouts as they
                // were.
                if (!resp.isSuccess() || resp.getSchoolListVoArr() == null || resp.getSchoolListVoArr().isEmpty()) {
                    return;
                }
                // Only the first school's classes decide which layout is shown.
                classList = resp.getSchoolListVoArr().get(0).getClassesListVoArr();
                if(classList.size()==0){
                    banjiLayout.setVisibility(View.VISIBLE);
                    scrollLayout.setVisibility(View.GONE);
                }
                else{
                    banjiLayout.setVisibility(View.GONE);
                    scrollLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Exception e, String resultMsg) {
            }

            @Override
            public void onSuccess(BaseResponseVo response)
            {
                onSchoolClasses((SchoolClassesListResponseVo)response);
            }
        });
    }

    /**
     * The order matters. setListeners needs the listView that initViews finds, and the count
     * callback started by initViews uses undoWorkButton from findViews.
     */
    public void onViewReady() {
        findViews();
        initViews(rootView);
        setListeners();
    }
    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadClassList();
        loadWorkQuestions(false);
    }
    @Override
    public void onClick(View v) {
        // btn_banji and btn_manager open the same class list. These three use request code 1, so
        // returning from them triggers the reload in onActivityResult. The undo-work button uses
        // startActivity and does not.
        switch (v.getId()){
            case R.id.btn_banji:startActivityForResult(new Intent(getActivity(), TGClassListActivity.class), 1);break;
            case R.id.btn_manager:startActivityForResult(new Intent(getActivity(), TGClassListActivity.class), 1);break;
            case R.id.btn_work:startActivityForResult(new Intent(getActivity(), TGClassChooseActivity.class), 1);break;
            case R.id.btn_undo_work:startActivity(new Intent(getActivity(),NoDianPingWorkActivity.class));break;
            default:break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation. On reuse it is detached from its old
        // parent, because a view cannot be added to a second parent.
        if(rootView==null) {
            rootView = inflater.inflate(R.layout.fragment_work_home, null);
            onViewReady();
        }else {
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if(parent!=null){
                parent.removeAllViews();
            }
        }
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes workQuestions directly, which matches the rows because the adapter
        // was given the same list.
        WorkQuestionListVo workQuestionListVo=workQuestions.get(position);
        // THEME-type items open WorkListActivity with the whole item as an extra. Every other type
        // goes through TrainingNavigator with only the item id.
        if(workQuestionListVo.workType.equals(WorkTypeEnum.THEME.getNo())) {
            Intent intent =  new Intent(getActivity(), WorkListActivity.class);
            intent.putExtra("WorkQuestionListVo",workQuestionListVo);
            startActivity(intent);
        }
        else {
            TrainingNavigator.openClassesTraining(getActivity(), workQuestionListVo.getId());
        }
    }
}
