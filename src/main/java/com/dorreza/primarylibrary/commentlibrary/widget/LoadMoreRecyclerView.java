package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that asks its OnLoadMoreListener for the next page when it is scrolled to its
 * last row, while auto loading is on and the last load said more may follow
 * (onLoadMoreComplete(true); before the first load nothing is asked for, so the first page and a
 * "more" request never race). A data tip ("暂无评论") is drawn under the rows while the list holds
 * at most one row (a header).
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener loadMoreListener;
    private boolean autoLoadMore = true;
    private boolean hasMore;
    private boolean loading;
    private String dataTips;
    private final Paint tipsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tipsPaint.setColor(Color.GRAY);
        tipsPaint.setTextAlign(Paint.Align.CENTER);
        tipsPaint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (autoLoadMore && hasMore && !loading && loadMoreListener != null
                        && getLayoutManager() instanceof LinearLayoutManager && getAdapter() != null
                        && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() >= getAdapter().getItemCount() - 1) {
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
        dataTips = tips;
        invalidate();
    }

    /**
     * A load has ended; hasMore tells whether another page may follow.
     */
    public void onLoadMoreComplete(boolean hasMore) {
        this.hasMore = hasMore;
        loading = false;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dataTips != null && (getAdapter() == null || getAdapter().getItemCount() <= 1)) {
            int top = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getBottom() : 0;
            canvas.drawText(dataTips, getWidth() / 2f, top + tipsPaint.getTextSize() * 2, tipsPaint);
        }
    }
}
