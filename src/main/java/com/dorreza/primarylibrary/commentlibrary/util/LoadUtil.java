package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/**
 * Pull to refresh and the load states of a screen's list. It takes the first list view under the
 * root view, puts it in a SwipyRefreshLayout (unless it already sits in one) and lays a tips text
 * over it: the content state shows the list, the error state (also used for "no data", type 8194)
 * hides it and shows the tip; tapping the tip reloads. Pulling from the top or the bottom calls
 * LoadListener.onRefresh with the direction. A list that is itself the root view gets neither.
 */
public class LoadUtil {

    public enum LoadUtilRefreshLayoutDirection {
        TOP, BOTTOM, BOTH
    }

    /**
     * onReload: load again after an error (callers name it onReload, onRetry or onRefresh(); each
     * calls the next unless overridden). onRefresh (or onPullRefresh, then onLoad, which it calls
     * unless overridden): a pull in the given direction. onLoadMore: kept for listeners that name
     * it; nothing here calls it.
     */
    public static abstract class LoadListener {

        public void onReload() {
            onRetry();
        }

        public void onRetry() {
            onRefresh();
        }

        public void onRefresh() {
        }

        public void onLoadMore() {
        }

        public void onRefresh(LoadUtilRefreshLayoutDirection direction) {
            onPullRefresh(direction);
        }

        public void onPullRefresh(LoadUtilRefreshLayoutDirection direction) {
            onLoad(direction);
        }

        public void onLoad(LoadUtilRefreshLayoutDirection direction) {
        }
    }

    private final LoadListener listener;
    private AbsListView listView;
    private SwipyRefreshLayout refreshLayout;
    private TextView tipsView;
    private LoadUtilRefreshLayoutDirection direction = LoadUtilRefreshLayoutDirection.BOTH;

    public LoadUtil(Activity activity, LoadListener listener) {
        this(activity, activity.findViewById(android.R.id.content), listener);
    }

    public LoadUtil(Context context, View rootView, LoadListener listener) {
        this.listener = listener;
        listView = findList(rootView);
        if (listView != null && listView.getParent() instanceof ViewGroup) {
            wrapList(context);
        }
    }

    private static AbsListView findList(View view) {
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AbsListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Puts a frame where the list (or its refresh layout) was, with the same layout params, holding
     * the refresh layout with the list and the tips text above it.
     */
    private void wrapList(Context context) {
        View content;
        if (listView.getParent() instanceof SwipyRefreshLayout) {
            refreshLayout = (SwipyRefreshLayout) listView.getParent();
            content = refreshLayout;
        } else {
            refreshLayout = new SwipyRefreshLayout(context);
            content = listView;
        }
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeViewAt(index);

        FrameLayout frame = new FrameLayout(context);
        if (content == listView) {
            refreshLayout.addView(listView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        frame.addView(refreshLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tipsView = new TextView(context);
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setTextColor(Color.GRAY);
        tipsView.setTextSize(15);
        tipsView.setVisibility(View.GONE);
        tipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContent();
                setRefreshing(true);
                LoadUtil.this.listener.onReload();
            }
        });
        frame.addView(tipsView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(frame, index, params);

        refreshLayout.setDirection(toSwipy(direction));
        refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyDirection) {
                LoadUtilRefreshLayoutDirection pulled = swipyDirection == SwipyRefreshLayoutDirection.BOTTOM
                        ? LoadUtilRefreshLayoutDirection.BOTTOM : LoadUtilRefreshLayoutDirection.TOP;
                if (pulled == LoadUtilRefreshLayoutDirection.TOP) {
                    // A fresh load from the top may have more pages again.
                    refreshLayout.setDirection(toSwipy(direction));
                }
                LoadUtil.this.listener.onRefresh(pulled);
            }
        });
    }

    private static SwipyRefreshLayoutDirection toSwipy(LoadUtilRefreshLayoutDirection d) {
        return SwipyRefreshLayoutDirection.valueOf(d.name());
    }

    private void setRefreshing(boolean refreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * Which pulls are allowed: TOP refreshes, BOTTOM loads more, BOTH allows both (the default).
     */
    public void setRefreshDirection(LoadUtilRefreshLayoutDirection direction) {
        this.direction = direction;
        if (refreshLayout != null) {
            refreshLayout.setDirection(toSwipy(direction));
        }
    }

    /**
     * Shows the refreshing spinner and asks the listener to load in that direction.
     */
    public void refresh(LoadUtilRefreshLayoutDirection direction) {
        if (direction == LoadUtilRefreshLayoutDirection.TOP && refreshLayout != null) {
            // A fresh load from the top may have more pages again.
            refreshLayout.setDirection(toSwipy(this.direction));
        }
        setRefreshing(true);
        listener.onRefresh(direction);
    }

    public void setTipsColor(int color) {
        if (tipsView != null) {
            tipsView.setTextColor(color);
        }
    }

    /**
     * Content state: the list shows, the spinner stops.
     */
    public void showContent() {
        setRefreshing(false);
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
        }
        if (tipsView != null) {
            tipsView.setVisibility(View.GONE);
        }
    }

    public void finishLoad() {
        showContent();
    }

    public void loadComplete() {
        showContent();
    }

    public void loadSuccess() {
        showContent();
    }

    /**
     * Error state: the list hides and the tip shows: the exception's own tip when it has one,
     * otherwise one for its type (no network, no data, failed load).
     */
    public void showError(Exception e) {
        setRefreshing(false);
        if (tipsView == null) {
            return;
        }
        String tips = null;
        int type = FFOkHttpHelper.EXCEPTION_LOAD_FAIL;
        if (e instanceof CustomException) {
            tips = ((CustomException) e).getExceptionTips();
            type = ((CustomException) e).getExceptionType();
        }
        if (TextUtils.isEmpty(tips) || TextUtils.isEmpty(tips.trim())) {
            if (type == FFOkHttpHelper.EXCEPTION_NO_NETWORKER) {
                tips = "网络连接失败，点击重试";
            } else if (type == FFOkHttpHelper.EXCEPTION_NO_DATA) {
                tips = "暂无内容";
            } else {
                tips = "加载失败，点击重试";
            }
        }
        tipsView.setText(tips);
        tipsView.setVisibility(View.VISIBLE);
        if (listView != null) {
            listView.setVisibility(View.INVISIBLE);
        }
    }

    public void loadFailed(Exception e) {
        showError(e);
    }

    /**
     * The last page was reached: the spinner stops and only pulls from the top stay allowed until
     * the next one.
     */
    public void noMoreData() {
        setRefreshing(false);
        if (refreshLayout != null && direction != LoadUtilRefreshLayoutDirection.BOTTOM) {
            refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        }
        ToastHelper.showToastMessage("没有更多了");
    }

    public void showNoMore() {
        noMoreData();
    }

    public void showSuccess() {
        showContent();
    }

    public void hideLoading() {
        showContent();
    }

    public void setNoMoreData() {
        noMoreData();
    }

    public void showNoMoreData() {
        noMoreData();
    }

    public void finishLoading() {
        showContent();
    }

    /**
     * The picture shown above the tip of the error and "no data" states.
     */
    public void setEmptyImage(int resId) {
        if (tipsView != null) {
            tipsView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
        }
    }

    public void loadNoMore() {
        noMoreData();
    }
}
