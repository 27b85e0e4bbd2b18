/*
 * Shows the current user's collected posts in a RecyclerView, with pull-to-refresh and load-more
 * paging driven by LoadUtil. Pages come from CommonAppModel.myPostingCollect, using a timestamp
 * cursor taken from the last post received. A fresh load replaces the list, and a follow-up load
 * appends to it. From onCreate to onDestroy the fragment listens for CounterState events on RxBus
 * and forwards them to the adapter, so collect flags changed elsewhere show up here. The inflated
 * root view is kept and reused when the view is recreated.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.collect;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.bus.CounterState;
import com.dorreza.primarylibrary.commentlibrary.bus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LabelPostsListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.collect.adapter.CollectPostAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Description	  我的帖子收藏
 */
public class MyPostingCollectFragment extends BaseFragment {


    private RecyclerView recyclerView;

    private CollectPostAdapter adapter;


    /**
     * Paging cursor. It holds the timestamp of the last post in the most recent non-empty page and
     * is sent back to fetch the page after it. A value of 0 asks for the first page.
     */
    private long timestamp = 0;
    /**
     * After a load, this is the very list handed to the adapter, and setPosts keeps the reference.
     * Posts the adapter removes on uncollect therefore disappear from this list too.
     */
    private List<PostsVo> postsList = new ArrayList<>();

    private LoadUtil loadUtil;

    public static MyPostingCollectFragment newInstance() {
        MyPostingCollectFragment fragment = new MyPostingCollectFragment();
        return fragment;
    }


    /**
     * initLoadUtil is called last because it needs rootView and the adapter already in place, and
     * it fires the first request.
     */
    private void initRecyclerView(View view) {

        recyclerView = (RecyclerView) view.findViewById(Res.IdResIds.rcListViewId);


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CollectPostAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        initLoadUtil();

    }

    /**
     * Despite its name, true means fetch the next page with the stored cursor and append, while
     * false means start again from timestamp 0 and replace the list. Example: a fresh load returns
     * three posts, the last with timestamp 100, so the cursor becomes 100. The next call with true
     * sends 100 and appends what comes back, or shows no-more-data if nothing does.
     */
    private void loadPosts(boolean isRefresh) {
        BasePageReq request = new BasePageReq();
        request.timestamp = isRefresh ? timestamp : 0;
        CommonAppModel.myPostingCollect(request, new HttpResultListener<LabelPostsListResponseVo>() {
            @Override
            public void onSuccess(LabelPostsListResponseVo response) {
                if (response.isSuccess()) {
                    ArrayList<PostsVo> posts = response.postsVoArr;
                    // A fresh load clears the cursor so that an empty result leaves it at 0 rather
                    // than at a value from an older list.
                    if (!isRefresh)
                        timestamp = 0;
                    if (posts != null && posts.size() > 0) {
                        timestamp = response.postsVoArr.get(response.postsVoArr.size() - 1).getTimestamp();
                    }

                    if (!isRefresh) {
                        postsList = posts != null ? posts : new ArrayList<PostsVo>();
                    } else {
                        if (posts != null && posts.size() > 0)
                            postsList.addAll(posts);
                        else
                            loadUtil.showNoMoreData();
                    }
                    adapter.setPosts(postsList);

                }

                // This runs even when the response reports failure. Posts already shown keep the
                // content state, while an empty list switches to a no-data error view carrying the
                // posts-collect tip.
                if (postsList != null && postsList.size() > 0)
                    loadUtil.showContent();
                else {
                    CustomException customException = new CustomException();
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    customException.setExceptionTips("帖子收藏无内容");
                    loadUtil.showError(customException);
                }

            }

            @Override
            public void onFailed(Exception e, String result) {
                loadUtil.showError(e);
            }
        });
    }

    private void registerBus() {
        // Each CounterState event carries a collect state in its count (1 collected, 2 not, as the
        // adapter reads it) and a post id in its start time. Errors from the stream are swallowed.
        Disposable disposable = RxBus.getInstance().subscribe(CounterState.class, new Consumer<CounterState>() {
            @Override
            public void accept(CounterState counterState) {
                int state = counterState.getCount();
                long id = counterState.getStartTime();
                adapter.updateCollectState(state, id);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
        // Registering the disposable under this fragment lets unregisterBus drop it in onDestroy.
        RxBus.getInstance().addSubscription(this, disposable);
    }


    private void unregisterBus() {
        RxBus.getInstance().unsubscribe(this);
    }

    private void initLoadUtil() {
        // A pull-down refresh reloads from the start. A load from any direction other than the top
        // fetches the next page, while a top load also reloads.
        loadUtil = new LoadUtil(getActivity(), rootView, new LoadUtil.LoadListener() {
            @Override
            public void onRefresh() {
                loadPosts(false);
            }

            @Override
            public void onLoad(LoadUtil.LoadUtilRefreshLayoutDirection dir) {
                loadPosts(dir != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });
        loadUtil.setRefreshDirection(LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
        // Issues the first request right away, so loading starts as soon as the view is built.
        loadPosts(false);
    }

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The root view is inflated only once. On later calls its old parent's children are
        // removed before it is returned, because a view cannot be added to a new parent while it
        // still has one.
        if (rootView == null) {
            rootView = inflater.inflate(Res.LayoutResIds.fragment_postlist_rcy, null);
            initRecyclerView(rootView);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBus();
    }
}
