/*
 * Lists the tasks of one activity page by page, with pull-to-refresh at both the top and the
 * bottom, through a TaskListAdapter configured with the task status and activity id from the
 * intent. loadTasks asks CommonAppModel.taskList for a page after a timestamp cursor, replaces or
 * extends the task list, gives the list to the adapter and reports the outcome to LoadUtil. While
 * the screen lives, it listens for PausedState events on RxBus, and each event whose paused flag
 * is set reloads the first page 600 ms later. onCreate subscribes, builds the views and loads the
 * first page, in that order. onDestroy drops the subscription.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.audio.AudioPlayer;
import com.dorreza.primarylibrary.commentlibrary.bus.PausedState;
import com.dorreza.primarylibrary.commentlibrary.bus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TaskStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper;
import com.dorreza.primarylibrary.commentlibrary.widget.TitleBar;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ProjectActiveDetailActivity extends BaseFragmentActivity {

    LoadUtil loadUtil;
    private Long activityId;
    private String title;
    private int taskStatus;
    private ListView listView;

    private TitleBar titleBar;

    private TaskListAdapter taskAdapter;


    /**
     * The subscription is stored in RxBus under this activity, so unsubscribeRefresh(this) can
     * remove it in onDestroy.
     */
    private void subscribeRefresh() {

        Disposable sub =
                RxBus.getInstance().subscribe(
                        PausedState.class,
                        new Consumer<PausedState>() {
                            @Override
                            public void accept(PausedState state) {

                                // Only events whose paused flag is set trigger a reload. The
                                // reload is posted on the title bar to run 600 ms later and always
                                // replaces the list with the first page.
                                if(state.isPaused()) {
                                    titleBar.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            loadTasks(false);
                                        }
                                    },600);
                                }

                            }
                        }, new Consumer<Throwable>() {
                            // Errors from the event stream are ignored.
                            @Override
                            public void accept(Throwable throwable) {

                            }
                        });

        RxBus.getInstance().addSubscription(this, sub);
    }

    private void unsubscribeRefresh() {
        RxBus.getInstance().unsubscribe(this);
    }

    /**
     * Reports the page as the simple class name, "ProjectActiveDetailActivity".
     */
    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }


    private void initViews(){

        listView = (ListView)findViewById(Res.IdResIds.lv_pull);
        titleBar = (TitleBar)findViewById(Res.IdResIds.tb);
        this.titleBar.setTitleText(title);
        this.titleBar.setOnLeftNavClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectActiveDetailActivity.this.finish();
            }
        });

        // The status and activity id are given to the adapter before it is attached, so the first
        // rows are drawn with them.
        taskAdapter = new TaskListAdapter(this);
        taskAdapter.setTaskStatus(taskStatus);
        taskAdapter.setProjectId(activityId);
        listView.setAdapter(taskAdapter);
        loadUtil = new LoadUtil(this, new LoadUtil.LoadListener(){
            @Override
            public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                // A top pull reloads from the first page; a pull from the bottom appends the next
                // page after the cursor.
                loadTasks(direction!= LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }

            @Override
            public void onLoadMore() {
                loadTasks(false);
            }
        });

        loadUtil.setRefreshDirection(LoadUtil.LoadUtilRefreshLayoutDirection.BOTH);
    }

    private List<TaskVo> tasks = new ArrayList<>();
    /**
     * Paging cursor: the timestamp of the last task in the most recent non-empty page, or 0 after
     * a first-page load that returned nothing.
     */
    Long lastTimestamp = 0l;

    /**
     * loadMore false resets the cursor to 0 and replaces tasks. loadMore true keeps the cursor
     * and appends. For example, if the last task of a page has timestamp 1500, the next appending
     * call sends timestamp 1500.
     */
    private void loadTasks(final boolean loadMore) {


        BasePageReq request = new BasePageReq();
        request.id = activityId;

        request.timestamp = loadMore ? lastTimestamp : 0l;

        CommonAppModel.taskList(request, new HttpResultListener() {

            @Override
            public void onSuccess(BaseResponseVo vo) {
                onTasksLoaded((TaskListResponseVo) vo);
            }

            @Override
            public void onFailed(Exception e, String tipsMsg) {
                loadUtil.loadFailed(e);
            }



            public void onTasksLoaded(TaskListResponseVo vo) {

                if(vo.isSuccess()) {

                    List<TaskVo> arr = vo.getTaskVoArr();
                    if(!loadMore) {
                        // The cursor is reset on every first-page load, so an old cursor does not
                        // survive when the reload comes back empty.
                        lastTimestamp =0l;
                    }
                    if(arr != null && arr.size()>0) {
                        // An empty page leaves the cursor unchanged, so a later load-more sends
                        // the same timestamp again.
                        lastTimestamp = arr.get(arr.size()-1).getTimestamp();
                    }
                    if(!loadMore) {
                         // The first page becomes the list object itself, or an empty one when
                         // none came back. Later appends add to that same list.
                         tasks = arr != null ? arr : new ArrayList<TaskVo>();
                    }else {
                        if(arr != null && arr.size() > 0) {
                            tasks.addAll(arr);
                        }else {
                            // An empty appended page tells LoadUtil that there is nothing further
                            // to load.
                            loadUtil.loadNoMore();
                        }
                    }

                    // The adapter always receives the list held in tasks, so replacing and
                    // appending both show up through the same call.
                    taskAdapter.setTasks(tasks);

                }

                // This check also runs when the response is not successful, and the list then
                // still holds its previous contents. For example, a first page with no tasks
                // leaves tasks empty, so LoadUtil gets a no-data exception and shows its empty
                // state.
                if(tasks!= null && tasks.size()>0) {
                    loadUtil.loadSuccess();
                }else {
                    CustomException ex = new CustomException();
                    ex.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    loadUtil.loadFailed(ex);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        StatusBarHelper.setStatusBarMode(this, Color.WHITE, true);

        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_userinfo_collect);

        activityId = getIntent().getLongExtra("ID_LONG", 0);
        title = getIntent().getStringExtra("TITLE_NAME");
        // When the extra is missing, the status defaults to NOT_STARTED.
        taskStatus = getIntent().getIntExtra("TASK_STATUS", TaskStatusEnum.NOT_STARTED.getNo());

        if(activityId ==null ) {
            finish();
            return;
        }

        subscribeRefresh();
        initViews();
        // The first page is loaded once here, not in onResume, so returning to the screen reloads
        // it only through a PausedState event or a pull.
        loadTasks(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribeRefresh();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && StarVideoPlayer.backPress()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Audio and any playing videos are stopped whenever the screen pauses; errors from the
        // video release are printed and swallowed.
        AudioPlayer.getInstance().release();
        try {
            StarVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
