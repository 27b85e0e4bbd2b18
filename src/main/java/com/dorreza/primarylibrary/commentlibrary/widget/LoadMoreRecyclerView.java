package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that asks its listener for the next page when scrolled to its last row, while
 * auto loading is on and the last page said more may follow (onLoadMoreComplete). The data tips
 * (e.g. "暂无评论") are kept as the view's content description.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener loadMoreListener;
    private boolean autoLoadMore = true;
    private boolean hasMore = true;
    private boolean loading;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy <= 0 || loading || !autoLoadMore || !hasMore || loadMoreListener == null
                        || !(getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
                if (lm.findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
                    loading = true;
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setAutoLoadMoreEnable(boolean enable) {
        autoLoadMore = enable;
    }

    public void setDataTips(String tips) {
        setContentDescription(tips);
    }

    /**
     * A page has arrived; hasMore tells whether another may follow.
     */
    public void onLoadMoreComplete(boolean hasMore) {
        this.hasMore = hasMore;
        loading = false;
    }
}
