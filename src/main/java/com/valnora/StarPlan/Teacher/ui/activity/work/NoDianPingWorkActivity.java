/*
 * Shows the works returned by TeacherNetApi.getUncommentedWork, paged with a timestamp cursor.
 * onCreate inflates the layout, and initViews builds the title bar, adapter and LoadUtil, then
 * loads the list. onResume loads again, so two fresh loads are sent when the screen first starts.
 * LoadUtil is limited to top pulls, and its retry and refresh callbacks both request a fresh load.
 * Every call to loadWorks in this file passes false. loadWorks keeps works and lastTimestamp as
 * shared state across responses, and it decides between the list and the no-data view after each
 * successful response.
 */
package com.valnora.StarPlan.Teacher.ui.activity.work;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.valnora.StarPlan.Teacher.engin.net.TeacherNetApi;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.UncommentedWorkResponseVo;
import com.valnora.StarPlan.Teacher.ui.activity.work.adapter.WorkListAdapter;
import com.valnora.StarPlan.Teacher.R;

import java.util.List;

public class NoDianPingWorkActivity extends BaseActivity {

    LoadUtil loadUtil;
    WorkListAdapter adapter;
    /**
     * Replaced by the response list on a fresh load, which may leave it null if the response has
     * no array. Later pages are appended with addAll.
     */
    List<WorkVo> works;
    TitleBar2 titleHelper;

    private ListView listView;
    /**
     * 时间戳
     */
    Long lastTimestamp;

    /**
     * A new BasePageReq is built on every call, carrying only the timestamp cursor in
     * lastTimestamp: 0 for a fresh load, otherwise the last item's timestamp from the previous
     * page.
     */
    private void loadWorks(final boolean isLoadMore){
        BasePageReq req=new BasePageReq();
        if (!isLoadMore )
            this.lastTimestamp =0l;
        req.timestamp =lastTimestamp;
        TeacherNetApi.getUncommentedWork(req, new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                handleWorksResponse((UncommentedWorkResponseVo) baseResponseVo);
            }

            public void handleWorksResponse(UncommentedWorkResponseVo vo){
                if(vo.isSuccess()) {
                        // The cursor only advances when the page has items.
                        if (vo.getWorkVoArr() != null && vo.getWorkVoArr().size() > 0)
                        lastTimestamp = vo.getWorkVoArr().get(vo.getWorkVoArr().size() - 1).getTimestamp();
                        if (!isLoadMore) {
                            works = vo.getWorkVoArr();
                        }
                        else
                        {
                            if(vo.getWorkVoArr() != null && vo.getWorkVoArr().size()>0)
                                works.addAll(vo.getWorkVoArr());
                            else {
                                // An empty next page tells LoadUtil that the end of the data was
                                // reached.
                                loadUtil.setNoMoreData();
                            }
                        }
                    // The adapter is updated before the empty check, so it may receive null or an
                    // empty list.
                    adapter.setWorks(works);
                    // A null or empty list shows the no-data error with its own tip. Otherwise the
                    // loading view is hidden. A response that is not successful skips this whole
                    // block.
                    if(works != null && works.size()>0){
                        loadUtil.hideLoading();
                    }else {
                        CustomException exception = new CustomException();
                        exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        exception.setExceptionTips("未点评活动无内容");
                        loadUtil.showError(exception);
                    }
                }
            }

            @Override
            public void onFailed(Exception exception, String errormsg) {
                loadUtil.showError(exception);
            }
        });
    }
    private void initViews(){
        titleHelper =new TitleBar2(this);
        titleHelper.titleText.setText("未点评活动");
        titleHelper.rightButton.setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.lv_pull);
        adapter =new WorkListAdapter(this);
        listView.setAdapter(adapter);
        loadUtil =new LoadUtil(this, new LoadUtil.LoadListener() {
            @Override
            public void onRetry() {
                loadWorks(false);
            }

            @Override
            public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection LoadUtilRefreshLayoutDirection) {
                loadWorks(false);
            }
        });
        // Only pull-down refresh is enabled, which matches every load here being a fresh one.
        loadUtil.setRefreshDirection(LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
        loadWorks(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_dian_ping_work);

        initViews();
    }


    /**
     * Reloads from the first page whenever the screen resumes. This also runs once right after
     * onCreate has already loaded.
     */
    protected void onResume(){
        super.onResume();
        loadWorks(false);
    }
}
