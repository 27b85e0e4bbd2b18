/*
 * Wraps an inner RecyclerView adapter and puts fixed header views before its items and footer
 * views after them. Positions run headers, then inner items, then footers. getItemViewType encodes
 * which section a position is in, onCreateViewHolder decodes it, and onBindViewHolder forwards
 * inner positions after subtracting the header count. A data observer on the inner adapter
 * re-sends its change events shifted by the header count, so the inner adapter keeps notifying in
 * its own positions. The count, type, create and bind methods all read innerAdapter, so an adapter
 * must be set before the RecyclerView uses this one.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * An Adapter wrapper.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;
    private ArrayList<View> headers = new ArrayList<>();
    private ArrayList<View> footers = new ArrayList<>();

    public HeaderFooterAdapter() {
    }

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // Headers plus inner items plus footers, e.g. 2 headers, 3 items and 1 footer give 6.
        return getHeaderCount() + getFooterCount() + innerAdapter.getItemCount();
    }

    /**
     * Each callback adds getHeaderCount() to inner positions, e.g. with 2 headers an insert at
     * inner position 0 is announced at position 2.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            notifyItemRangeChanged(getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            notifyItemRangeInserted(getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            notifyItemRangeRemoved(getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            notifyItemMoved(getHeaderCount() + fromPosition, getHeaderCount() + toPosition);
        }
    };

    public void setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        if (adapter != null && !(adapter instanceof RecyclerView.Adapter)) {
            throw new RuntimeException("your adapter must be a RecyclerView.Adapter");
        }
        // The old adapter's items are announced as removed and its observer is detached before the
        // new adapter is registered, so later changes in the old adapter no longer reach this
        // wrapper.
        if (innerAdapter != null) {
            notifyItemRangeRemoved(getHeaderCount(), innerAdapter.getItemCount());
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }

        innerAdapter = adapter;
        innerAdapter.registerAdapterDataObserver(dataObserver);
        notifyItemRangeInserted(getHeaderCount(), innerAdapter.getItemCount());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerCnt = getHeaderCount();
        // Header and footer positions get no binding beyond being made full-span in a staggered
        // grid; their content is the stored View itself.
        if (position>=headerCnt && position < headerCnt+innerAdapter.getItemCount())
            innerAdapter.onBindViewHolder(holder, position-headerCnt);
        else {
            View itemView = holder.itemView;
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    /**
     * Holder for header and footer views; it wraps the stored View instance directly.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * 添加头部view
     * @param header
     */
    public void addHeaderView(View header) {
        if (header == null) {
            throw new RuntimeException("header is null");
        }
        headers.add(header);
        // Refreshes the whole set because every later position shifts by one.
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    // 头部类型从 Integer.MIN_VALUE 起，脚部紧接在头部之后，内部适配器的类型加上 Integer.MAX_VALUE / 2
    @Override
    public int getItemViewType(int position) {
        // With 2 headers, 3 inner items and 1 footer: positions 0 and 1 give MIN_VALUE and
        // MIN_VALUE+1, positions 2 to 4 give the inner type plus MAX_VALUE/2, and position 5 gives
        // MIN_VALUE+5-3 = MIN_VALUE+2.
        int itemCount = innerAdapter.getItemCount();
        int headerCount = getHeaderCount();

        if (position < headerCount) {
            return Integer.MIN_VALUE + position;
        }
        else if (headerCount <= position && position < headerCount + itemCount) {
            int type = innerAdapter.getItemViewType(position - headerCount);
            // An inner type at or above MAX_VALUE/2 would overflow past MAX_VALUE once shifted, so
            // it is rejected.
            if (type >= Integer.MAX_VALUE / 2) {
                throw new IllegalArgumentException("your adapter's return value of getViewTypeCount() must < Integer.MAX_VALUE / 2");
            }
            return type + Integer.MAX_VALUE / 2;
        }
        else {
            return Integer.MIN_VALUE + position - itemCount;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Mirrors getItemViewType: with 2 headers, MIN_VALUE+2 fails the first test and gives
        // footer index 2-2 = 0, and types at or above MAX_VALUE/2 go back to the inner adapter
        // with the shift removed.
        if (viewType < Integer.MIN_VALUE + getHeaderCount()) {
            return new HeaderViewHolder(headers.get(viewType-Integer.MIN_VALUE));
        }
        else if (viewType < Integer.MAX_VALUE / 2) {
            return new HeaderViewHolder(footers.get(viewType-(Integer.MIN_VALUE + getHeaderCount())));
        }
        else {
            return innerAdapter.onCreateViewHolder(parent, viewType-Integer.MAX_VALUE / 2);
        }
    }

    /**
     * 添加脚部
     * @param footer
     */
    public void addFooterView(View footer) {
        if (footer == null) {
            throw new RuntimeException("footer is null");
        }
        this.footers.add(footer);
        notifyDataSetChanged();
    }

    public int getFooterCount() {
        return footers.size();
    }

}
