/*
 * Shows one student's reading plans in a pull-to-refresh list that pages by timestamp.
 * onCreateView inflates the layout once and calls initView, which builds the row adapter, routes
 * LoadUtil's refresh and pull callbacks into loadData, and starts the first load. loadData sends
 * studentId and the last seen timestamp through TeacherNetApi; the callback replaces or extends
 * readPlans, passes it to the adapter and has LoadUtil show the list, an empty state or an error.
 * studentId is read at the first loadData call, so it must be set before the view is created.
 */
package com.valnora.StarPlan.Teacher.ui.activity.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadPlanListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadPlanListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.ReadPlanActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.valnora.StarPlan.Teacher.engin.net.TeacherNetApi;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读计划fragment
 */

public class SDReadPlanFragment extends BaseFragment {
    /**
     * Set from outside; it is copied into each request's id field.
     */
    public long studentId;
    private ListView listView;
    LoadUtil loadUtil;
    private CommonAdapter<ReadPlanListVo> adapter;
    BasePageReq pageReq = new BasePageReq();
    /**
     * Paging cursor: 0 asks for the first page, and any other value is the timestamp of the last
     * plan received.
     */
    Long lastTimestamp = 0l;
    /**
     * Both the adapter and the click handler read this list, so a row position maps to the same
     * plan in each.
     */
    private List<ReadPlanListVo> readPlans = new ArrayList<>();

    private void initView(View view) {

        listView = (ListView) view.findViewById(R.id.lv_pull);

        // Starts with no data; rows appear only after loadData calls setData.
        adapter = new CommonAdapter<ReadPlanListVo>(getActivity(), null, R.layout.lv_item_student_read_plan){

            @Override
            protected void convert(ViewHolder viewHolder, ReadPlanListVo item) {
                TextView titleTv = (TextView) viewHolder.getView(R.id.tv_task_title);
                titleTv.setText(item.getName());

                TextView timeTv = (TextView) viewHolder.getView(R.id.tv_task_time);
                timeTv.setText(item.getRange());

                TextView completeTv = (TextView) viewHolder.getView(R.id.tv_total_num);
                // Shows only the finished count from the word-count object, concatenated with an
                // empty string so it is set as text.
                completeTv.setText(item.getWordCount().getFinish()+"");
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
                // A pull from any direction other than TOP fetches the next page; a top pull
                // reloads from the first page.
                if(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP){
                    loadData(true);
                }else{
                    loadData(false);
                }
            }
        });
        // BOTH turns on top pulls for refresh and bottom pulls for loading more.
        loadUtil.setRefreshDirection(LoadUtil.LoadUtilRefreshLayoutDirection.BOTH);


        //设置阅读计划点击
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes readPlans, the same list last given to the adapter.
                ReadPlanListVo o = readPlans.get(i);
                Intent intent = new Intent(getActivity(), ReadPlanActivity.class);
                intent.putExtra("ID", o.getId());
                startActivity(intent);

            }
        });

        // Runs the first load every time initView runs.
        loadData(false);
    }

    private void loadData(final boolean loadMore){
        // Only a refresh resets the cursor; a load-more keeps the cursor left by the previous
        // response.
        if(!loadMore) {
            lastTimestamp = 0l;
        }
        // One request object is reused, and both fields are overwritten before each call.
        pageReq.timestamp = lastTimestamp;

        pageReq.id = studentId;
        TeacherNetApi.getReadPlanList(pageReq, new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo result) {
                onReadPlanListResponse((ReadPlanListResponseVo) result);
            }

            public void onReadPlanListResponse(ReadPlanListResponseVo response) {
                // If the response reports failure, the list, adapter and LoadUtil state are all
                // left untouched.
                if(response.isSuccess()){
                    List<ReadPlanListVo> items = response.getReadPlanListVoArr();

                    if(items!=null && items.size()>0){
                        // The cursor moves only when a page has items; after an empty page a later
                        // load-more sends the same timestamp again.
                        lastTimestamp = items.get(items.size()-1).getTimestamp();
                    }

                    if(!loadMore) {
                        // A refresh replaces the list with the response list, or an empty list when there is none.
                        readPlans = items != null ? items : new ArrayList<ReadPlanListVo>();
                    }else{
                        if(items!=null && items.size()>0) {
                            // Appends into the list taken from the last refresh, which is the same
                            // object the adapter already holds.
                            readPlans.addAll(items);
                        }else{
                            // An empty load-more page leaves readPlans as it was and only shows
                            // the no-more-data state.
                            loadUtil.showNoMoreData();
                        }
                    }
                    adapter.setData(readPlans);

                    // The empty check covers the whole list, so it fires only when nothing has
                    // loaded. Example: with 10 plans loaded and an empty next page, showNoMoreData
                    // runs and then showSuccess.
                    if(readPlans==null || readPlans.size()<=0){
                        CustomException ne = new CustomException();
                        ne.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        ne.setExceptionTips("阅读计划无内容");
                        loadUtil.showError(ne);
                    }else{
                        loadUtil.showSuccess();

                    }

                }
            }

            @Override
            public void onFailed(Exception exception, String errMsg) {
                // Network failures go straight to LoadUtil's error display, and the current list
                // stays.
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
        // rootView comes from BaseFragment and survives view recreation, so it is inflated only
        // once; initView still runs on each onCreateView, rebuilding the adapter and listeners and
        // starting a new first-page load.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_student_detail_list, null);
        }

        initView(rootView);

        return rootView;
    }
}
