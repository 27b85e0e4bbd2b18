/*
 * Lists one student's study records as WorkVo rows in a pull-to-refresh list that pages by
 * timestamp. initView builds the row adapter, wires LoadUtil's callbacks to loadData and loads the
 * first page. loadData puts studentId and the cursor into the shared request and calls
 * TeacherNetApi.getWorkListByStudent; on success the callback replaces or appends to works, pushes
 * it to the adapter and shows the list, a no-content state or an error. studentId must be assigned
 * before onCreateView, because the first request reads it there.
 */
package com.valnora.StarPlan.Teacher.ui.activity.work.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.MarkColorUtils;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.valnora.StarPlan.Teacher.engin.net.TeacherNetApi;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.UncommentedWorkResponseVo;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 返回 学习记录fragment
 */

public class SDStudyRecordFragment extends BaseFragment {
    /**
     * Copied into the request id field on every load.
     */
    public long studentId;
    private ListView listView;
    LoadUtil loadUtil;
    private CommonAdapter<WorkVo> adapter;
    BasePageReq pageReq = new BasePageReq();
    /**
     * 0 requests the first page; otherwise it holds the timestamp of the last record received.
     */
    Long lastTimestamp = 0l;
    /**
     * The list held by the adapter; load-more appends into it.
     */
    private List<WorkVo> works = new ArrayList<>();

    private void initView(View view) {

        listView = (ListView) view.findViewById(R.id.lv_pull);

        adapter = new CommonAdapter<WorkVo>(getActivity(), null, R.layout.lv_student_work_listitem){

            @Override
            protected void convert(ViewHolder viewHolder, WorkVo item) {
                TextView titleTv = (TextView) viewHolder.getView(R.id.tv_task_title);
                titleTv.setText(item.getName());

                TextView timeTv = (TextView) viewHolder.getView(R.id.tv_task_time);
                // The assignment time is shown with the suffix 布置 appended.
                timeTv.setText(item.getTime()+"布置");

                ImageView state = (ImageView) viewHolder.getView(R.id.iv_task_state);
                // MarkColorUtils maps the record's status and level to the icon resource shown for
                // the task.
                state.setImageResource(MarkColorUtils.getStatusLevelColor(item.getWorkStatus(),item.getWorkLevel(),item.getWorkStatus()));
            }
        };

        listView.setAdapter(adapter);
        loadUtil = new LoadUtil(getActivity(), view, new LoadUtil.LoadListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }

            @Override
            public void onPullRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                // Any direction except TOP loads the next page; TOP reloads from the start.
                if(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP){
                    loadData(true);
                }else{
                    loadData(false);
                }
            }
        });
        // BOTH lets the list be pulled from the top and from the bottom.
        loadUtil.setRefreshDirection(LoadUtil.LoadUtilRefreshLayoutDirection.BOTH);

        loadData(false);
    }

    private void loadData(final boolean loadMore){
        // A refresh clears the cursor so the server returns the first page.
        if(!loadMore) {
            lastTimestamp = 0l;
        }
        pageReq.timestamp = lastTimestamp;
        pageReq.id = studentId;

        TeacherNetApi.getWorkListByStudent(pageReq, new HttpResultListener() {
            // A helper on the anonymous listener, reached only through onSuccess below.
            public void onWorkListResponse(UncommentedWorkResponseVo response) {
                // A response that reports failure changes nothing on screen.
                if(response.isSuccess()){
                    List<WorkVo> items = response.getWorkVoArr();

                    if(items!=null && items.size()>0){
                        // The cursor advances only on a non-empty page, so an empty page leaves it
                        // for the next load-more.
                        lastTimestamp = items.get(items.size()-1).getTimestamp();
                    }

                    if(!loadMore) {
                        // A refresh replaces the list with the response list, or an empty list
                        // when the response list is null.
                        works = items != null ? items : new ArrayList<WorkVo>();
                    }else{
                        if(items!=null && items.size()>0) {
                            works.addAll(items);
                        }else{
                            // With no new records the list is unchanged and LoadUtil shows that
                            // there is no more data.
                            loadUtil.showNoMoreData();
                        }
                    }
                    adapter.setData(works);
                    // Example: a refresh that returns no records leaves works empty, so the error
                    // view shows the no-data tip; an empty load-more after 5 records still ends in
                    // showSuccess.
                    if(works==null || works.size()<=0){
                        CustomException ne = new CustomException();
                        ne.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        ne.setExceptionTips("学习记录无内容");
                        loadUtil.showError(ne);
                    }else{
                        loadUtil.showSuccess();

                    }

                }
            }

            @Override
            public void onSuccess(BaseResponseVo result) {
                // The cast expects the work-list call to deliver an UncommentedWorkResponseVo; any
                // other type throws ClassCastException here.
                onWorkListResponse((UncommentedWorkResponseVo) result);
            }

            @Override
            public void onFailed(Exception exception, String errMsg) {
                // Failures hand the exception to LoadUtil, and works keeps its current contents.
                loadUtil.showError(exception);

            }
        });
    }

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only while rootView is null, so the same view tree is reused; initView runs
        // again each time, replacing the adapter and reloading the first page.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_student_detail_list, null);
        }

        initView(rootView);

        return rootView;
    }
}
