/*
 * Shows one activity's details: its name, content text, a list of linked files and a list of group
 * tasks, each list in a MeasureListView with its own adapter. onCreate reads the id from the
 * "ID_LONG" extra and builds the views and LoadUtil. Each onResume fetches the activity through
 * CommonAppModel.activity and, on success, binds it to the text views and both adapters. Refresh
 * and load-more both fetch the same single activity again. The shared AudioPlayer is released on
 * destroy and whenever another screen is started, and videos are released on pause.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.audio.AudioPlayer;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayer;

public class ProjectActiveActivity extends BaseFragmentActivity {

    Long activityId = null;
    private TextView titleView;
    private TextView infoView;
    private MeasureListView linkList;
    private MeasureListView groupTaskList;

    GroupTaskAdapter groupTaskAdapter;
    FileListAdapter linkAdapter;

    /**
     * Runs only after a successful response and overwrites both text views and both adapters' data
     * with the loaded activity.
     */
    private void bindActivity(ActivityVo vo){

        titleView.setText(vo.getName());
        infoView.setText(vo.getContent());
        linkAdapter.setFiles(vo.getLinkUrlGroup(),0L);
        groupTaskAdapter.setTasks(vo.getGroupTaskVoArr());
    }

    /**
     * Must run before the first loadActivity call, because the load callbacks use loadUtil and
     * both adapters. onCreate calls it, and the first load comes later from onResume.
     */
    private void initViews(){
        TitleBar2 titleBar = new TitleBar2(this);
        titleBar.setTitle("活动详情");
        titleView = (TextView) findViewById(Res.IdResIds.tv_title);
        infoView = (TextView) findViewById(Res.IdResIds.tv_info);
        linkList = (MeasureListView) findViewById(Res.IdResIds.list_01);
        groupTaskList = (MeasureListView) findViewById(Res.IdResIds.list_02);
        linkAdapter = new FileListAdapter(this);
        linkList.setAdapter(linkAdapter);
        groupTaskAdapter = new GroupTaskAdapter(this);
        groupTaskList.setAdapter(groupTaskAdapter);

        // Neither callback pages: pulling to refresh and loading more both reload the whole
        // activity.
        loadUtil = new LoadUtil(this, new LoadUtil.LoadListener(){
            @Override
            public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                loadActivity();
            }

            @Override
            public void onLoadMore() {
                loadActivity();
            }
        });

        // Only the top pull is enabled on this screen.
        loadUtil.setRefreshDirection(LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
    }

    private LoadUtil loadUtil;
    private void loadActivity(){

        CommonAppModel.activity(activityId, new HttpResultListener() {

            @Override
            public void onSuccess(BaseResponseVo vo) {
                 onActivityLoaded((ActivityResponseVo) vo);
            }

            @Override
            public void onFailed(Exception e, String tipsMsg) {
                loadUtil.loadFailed(e);
            }

            public void onActivityLoaded(ActivityResponseVo vo) {

                // A response that is not successful is reported as a no-data exception with a tip,
                // so LoadUtil shows its failure state instead of an empty page.
                if(vo.isSuccess()) {
                    loadUtil.loadSuccess();
                   bindActivity( vo.getActivityVo());

                }else {

                    CustomException ex = new CustomException();
                    ex.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    ex.setExceptionTips("活动详情无内容");
                    loadUtil.loadFailed(ex);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status bar flag is added on API 19 and above, before super.onCreate and
        // setContentView.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        StatusBarHelper.setStatusBarMode(this, Color.WHITE, true);

        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_project_active);

        activityId = getIntent().getLongExtra("ID_LONG", 0);
        if(activityId ==null ) {
            finish();
            return;
        }

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioPlayer.getInstance().release();

    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        AudioPlayer.getInstance().release();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is first offered to the video player; when the player consumes it, the activity
        // stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && StarVideoPlayer.backPress()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from releasing the videos is printed and swallowed, so pausing always
        // completes.
        try {
            StarVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the details every time the screen returns
        // to the foreground, including the first time it is shown.
        loadActivity();
    }

}
