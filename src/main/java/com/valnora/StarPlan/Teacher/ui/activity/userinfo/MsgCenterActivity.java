/*
 * Shows the messages of one message category, which arrives in the launching Intent under the
 * "MsgSortVo" extra, with pull-down reload and pull-up paging. onCreate reads the category, and
 * initViews builds the loading-state helper, title bar, adapter, refresh layout and request, then
 * starts the first load. loadMsgs sends the shared request with a timestamp cursor: zero for a
 * fresh load, otherwise the timestamp of the last message already received. Each successful
 * response either replaces or extends msgs, which is then handed to the adapter. The refresh
 * direction is reset to both ends after a fresh load and narrowed to top-only when a later page
 * comes back empty.
 */
package com.valnora.StarPlan.Teacher.ui.activity.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MsgSortVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MsgVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MsgListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MsgListResp;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.MsgNoUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.TitleBar;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadingViewHelper;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.valnora.StarPlan.Teacher.R;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;

import java.util.ArrayList;
import java.util.List;

public class MsgCenterActivity extends BaseFragmentActivity {

    private ListView listView;
    private com.dorreza.primarylibrary.commentlibrary.ui.adapter.MsgListAdapter adapter = null;
    /**
     * After a fresh load this field is the response's own list object, and later pages are
     * appended to it with addAll.
     */
    private List<MsgVo> msgs = new ArrayList<MsgVo>();
    /**
     * Supplies both the title text and the category code in the request, and is also handed to the
     * adapter.
     */
    private MsgSortVo msgSort;
    /**
     * Covers the swipyrefreshlayout area with loading and error states; tapping its error view
     * runs a fresh load.
     */
    LoadingViewHelper stateView;
    SwipyRefreshLayout refreshLayout;



    /**
     * 请求参数
     */
    MsgListReq request;
    /**
     * 时间戳
     */
    Long lastTimestamp;


    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);

        // This extra must be present, because initViews dereferences msgSort for the title and for
        // the request.
        msgSort = (MsgSortVo)this.getIntent().getSerializableExtra("MsgSortVo");
        this.initViews();
    }


    /**
     * isLoadMore selects between a fresh load, which replaces the list, and a next-page load,
     * which appends to it and reuses the cursor kept in lastTimestamp.
     */
    private void loadMsgs(final boolean isLoadMore){


        // A fresh load sends 0 as the cursor. If the last message of a page had timestamp T, the
        // next load-more sends T.
        if (!isLoadMore )
            this.lastTimestamp =0l;
        request.timestamp =lastTimestamp;

        CommonAppModel.msgList(request, new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                MsgListResp resp = (MsgListResp) baseResponseVo;
                handleResponse(resp);
            }

            public void handleResponse(MsgListResp resp){
                // The spinners are cleared before success is checked. A response that is not
                // successful leaves msgs and the adapter unchanged.
                stateView.hide();
                refreshLayout.setRefreshing(false);
                if (resp.isSuccess()) {
                    MsgNoUtil.resetMsgNo();
                    // The cursor only advances on a non-empty page, so an empty page keeps the
                    // previous cursor.
                    if (resp.msgVoArr.size() > 0)
                        lastTimestamp = resp.msgVoArr.get(resp.msgVoArr.size() - 1).getTimestamp();
                    if (!isLoadMore) {
                        // An empty first page shows the no-data state, with its tip built from the
                        // msg_center string. msgs is still replaced, and the adapter still gets
                        // the empty list.
                        if(resp.msgVoArr.size()==0) {
                            CustomException exception = new CustomException();
                            exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                            exception.setExceptionTips(FFApplication.instance.getString(R.string.msg_center) + "无内容");
                            stateView.showError(exception);
                        }
                        msgs = resp.msgVoArr;
                        // Re-enables bottom pulls after a fresh load, undoing any earlier
                        // narrowing to TOP.
                        refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
                    }
                    else
                    {
                        if(resp.msgVoArr != null && resp.msgVoArr.size()>0)
                            msgs.addAll(resp.msgVoArr);
                        else
                        {
                            // An empty next page means the end was reached, so only pull-down
                            // reload stays available until the next fresh load.
                            refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                        }
                    }
                    adapter.setData(msgs);
                }
            }

            @Override
            public void onFailed(Exception exception, String errormsg) {
                // A failed load-more keeps the current list on screen. Only a failed fresh load
                // replaces it with the error view.
                if (!isLoadMore) {
                    stateView.showError(exception);
                }
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void initViews(){
        stateView =new LoadingViewHelper(this, R.id.swipyrefreshlayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMsgs(false);
            }
        });
        stateView.setBackgroundRes(R.color.gray_5);

        listView = (ListView) findViewById(R.id.lv_msg);
        listView.setDividerHeight(0);
        TitleBar tb = (TitleBar) findViewById(R.id.tb);
        tb.setOnLeftNavClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tb.setTitleText(msgSort.getName());

        this.adapter = new com.dorreza.primarylibrary.commentlibrary.ui.adapter.MsgListAdapter(this);
        this.adapter.msgSort = msgSort;
        refreshLayout =  (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);
        refreshLayout.setColorSchemeResources(R.color.bule_1);
        refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // pulling from the bottom loads the next page, from the top reloads
                loadMsgs(direction != SwipyRefreshLayoutDirection.TOP);
            }
        });

        listView.setAdapter(adapter);
        // The request is created once with the category code. loadMsgs only changes its timestamp,
        // so the request must exist before the first loadMsgs call.
        request =new MsgListReq();
        request.msgSort =this.msgSort.getMsgSort();
        loadMsgs(false);
    }




}
