/*
 * Pages through past reading plans using a timestamp cursor and opens the tapped plan in
 * ReadPlanActivity by its id. A reload or a top refresh sends timestamp 0 and replaces the list. A
 * pull from any other direction sends the timestamp of the last loaded plan and appends the next
 * page. LoadUtil shows the loading, no-more, empty and failed states.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadPlanListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadPlanListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.ReadPlanListAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;

import java.util.ArrayList;
import java.util.List;

public class ReadPlanListActivity extends BaseActivity{


    private ListView listView;
    ReadPlanListAdapter planAdapter;
    private List<ReadPlanListVo> plans;
    LoadUtil loadUtil;
    BasePageReq pageRequest;
    /**
     * Paging cursor: the timestamp of the last plan in the latest non-empty page, with 0 meaning
     * start from the beginning.
     */
    Long lastTimestamp;
    private TitleBar2 titleBar;

    public ReadPlanListActivity(){
        pageRequest = new BasePageReq();
        plans = new ArrayList<>();
        lastTimestamp = 0L;
    }

    /**
     * loadMore picks between sending the saved cursor and appending, or sending 0 and replacing
     * the list.
     */
    private void loadPlans(final boolean loadMore){

        pageRequest.timestamp = loadMore ? lastTimestamp : 0L;
        CommonAppModel.planRange(pageRequest, new HttpResultListener() {
            public void onPlansLoaded(ReadPlanListResponseVo vo){
                if(vo.isSuccess()){
                    List<ReadPlanListVo> planArr = vo.getReadPlanListVoArr();
                    if(!loadMore){
                        lastTimestamp = 0L;
                    }
                    if(planArr!=null && planArr.size()>0){
                        // Example: a page whose last plan has timestamp 1500 makes the next
                        // load-more request send 1500.
                        lastTimestamp = planArr.get(planArr.size()-1).getTimestamp();
                    }
                    if(!loadMore){
                        // A fresh load adopts the response list itself, or an empty one when none
                        // came back, and later pages are appended into that list.
                        plans = planArr != null ? planArr : new ArrayList<ReadPlanListVo>();
                    }else {
                        // An empty extra page keeps the current list and tells LoadUtil there is
                        // nothing more.
                        if(planArr==null || planArr.size() == 0){
                            loadUtil.noMoreData();
                        }else {
                            plans.addAll(planArr);
                        }
                    }
                    planAdapter.setPlans(plans);
                }

                // Also runs after a response not marked successful, so the list already held
                // decides between showing content and showing the no-data error.
                if(plans!=null && plans.size()>0){
                    loadUtil.loadComplete();
                }else {
                    CustomException ex = new CustomException();
                    ex.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    ex.setExceptionTips("往期读书计划无内容");
                    loadUtil.loadFailed(ex);
                }
            }

            @Override
            public void onFailed(Exception ex,String message){
                loadUtil.loadFailed(ex);
            }

            @Override
            public void onSuccess(BaseResponseVo vo){
                onPlansLoaded((ReadPlanListResponseVo)vo);
            }

        });

    }



    private void initViews(){

        titleBar = new TitleBar2(this);
        titleBar.setTitle("往期读书计划");
        titleBar.setBarBackground(Res.ColorResIds.transparent);

        listView = (ListView) findViewById(Res.IdResIds.lv_pull);
        planAdapter = new ReadPlanListAdapter(this);
        listView.setAdapter(planAdapter);
        loadUtil = new LoadUtil(this, new LoadUtil.LoadListener() {
            @Override
            public void onReload() {
                loadPlans(false);
            }

            @Override
            public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                // Any direction other than TOP counts as loading more.
                loadPlans(direction!= LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });
        loadUtil.setTipsColor(getResources().getColor(Res.ColorResIds.white));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes plans directly, which matches the list just handed to the adapter by
                // setPlans.
                ReadPlanListVo readPlan = plans.get(position);
                Intent intent = new Intent(ReadPlanListActivity.this,ReadPlanActivity.class);
                intent.putExtra("ID",readPlan.getId());
                startActivity(intent);
            }
        });
        loadPlans(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_read_plan_list);
        initViews();
    }


}
