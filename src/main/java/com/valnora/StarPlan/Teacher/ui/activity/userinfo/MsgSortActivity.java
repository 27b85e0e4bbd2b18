/*
 * Lists the message categories and opens MsgCenterActivity for the tapped one, passing it as the
 * "MsgSortVo" extra. onCreate sets up the translucent status bar before super.onCreate, then
 * initViews wires the title bar, the LoadUtil retry and refresh callbacks, and the list click
 * handler. No data is fetched in onCreate. Instead, onResume requests both the unread message
 * count and the category list every time the screen comes to the foreground, including right after
 * creation. The sorts field is the same list handed to the adapter, and the click handler looks up
 * the tapped item in it by row position.
 */
package com.valnora.StarPlan.Teacher.ui.activity.userinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MsgSortVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.NewMsgNoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MsgSortResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper;
import com.dorreza.primarylibrary.commentlibrary.util.MsgNoUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.TitleBar;
import com.valnora.StarPlan.Teacher.R;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;

import java.util.ArrayList;
import java.util.List;

public class MsgSortActivity extends BaseFragmentActivity {

    private ListView listView;
    private com.dorreza.primarylibrary.commentlibrary.ui.adapter.MsgSortAdapter adapter;
    /**
     * Replaced by the response list on each successful load, so row positions in the ListView
     * match indexes in this list.
     */
    private List<MsgSortVo> sorts = new ArrayList<MsgSortVo>();
    LoadUtil loadUtil;



    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // FLAG_TRANSLUCENT_STATUS only exists from API 19, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Applied before super.onCreate and before the layout is inflated.
        StatusBarHelper.setStatusBarMode(this, Color.WHITE,true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_msgcenter);

        this.initViews();
    }
    /**
     * Fetches the whole category list in one call. Unlike the message list, there is no timestamp
     * cursor, so each call is a full reload.
     */
    private void loadSorts(boolean loadMore){
        CommonAppModel.msgSort(new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                handleSortResponse((MsgSortResponseVo) baseResponseVo);
            }
            public void handleSortResponse(MsgSortResponseVo baseResponseVo) {
                // The loading view is hidden before success is checked. An unsuccessful response
                // keeps the previous sorts and adapter contents.
                loadUtil.hideLoading();
                if (baseResponseVo.isSuccess()) {
                    sorts = baseResponseVo.getMsgSortVoArr();
                    // An empty category list shows the no-data error, but the adapter still
                    // receives the empty list.
                    if(sorts.size()==0) {
                        CustomException exception = new CustomException();
                        exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        exception.setExceptionTips(FFApplication.instance.getString(R.string.msg_center) + "无内容");
                        loadUtil.showError(exception);
                    }
                    adapter.setData(sorts);
                }
            }

            @Override
            public void onFailed(Exception exception, String errormsg) {
                loadUtil.showError(exception);
            }
        });
    }

    private void initViews(){
        listView = (ListView) findViewById(R.id.lv_msg);
        TitleBar tb = (TitleBar) findViewById(R.id.tb);
        tb.setOnLeftNavClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Retry and pull-to-refresh both perform the same full reload.
        loadUtil =new LoadUtil(this, new LoadUtil.LoadListener() {
            @Override
            public void onRetry() {
                loadSorts(false);
            }

            @Override
            public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection LoadUtilRefreshLayoutDirection) {
                loadSorts(false);
            }
        });
        adapter = new com.dorreza.primarylibrary.commentlibrary.ui.adapter.MsgSortAdapter(this);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes sorts directly, which holds because the adapter was given this
                // same list and the ListView has no header rows.
                MsgSortVo item = sorts.get(position);
                Intent intent =new Intent(MsgSortActivity.this,MsgCenterActivity.class);
                intent.putExtra("MsgSortVo",item);
                startActivity(intent);
            }
        });
    }


    /**
     * Fetches the unread message count. On success, the stored count is reset, then the new value
     * is saved and shown. A failed request leaves the shown count as it was.
     */
    private void checkNewMsgNo(){
        CommonAppModel.newMsgNo(new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                handleNewMsgNoResponse((NewMsgNoResponseVo) baseResponseVo);
            }

            public void handleNewMsgNoResponse(NewMsgNoResponseVo baseResponseVo) {
                if (baseResponseVo.isSuccess()) {
                    MsgNoUtil.resetMsgNo();
                    MsgNoUtil.saveMsgNo(baseResponseVo.msgNo);
                    MsgNoUtil.showMsgNo(baseResponseVo.msgNo);
                }
            }

            @Override
            public void onFailed(Exception exception, String errormsg) {

            }
        });
    }

    /**
     * Runs on the first show and again on every return, for example after coming back from
     * MsgCenterActivity, so both the count and the categories are refetched each time.
     */
    protected void onResume(){
        super.onResume();
        checkNewMsgNo();
        loadSorts(false);
    }
}
