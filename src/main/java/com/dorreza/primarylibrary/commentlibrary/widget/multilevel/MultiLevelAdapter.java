package com.dorreza.primarylibrary.commentlibrary.widget.multilevel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * The base of ClassTagAdapter, which nothing constructs, with what it calls and overrides: the
 * nodes (data) one per row, each in its node's layout (the node's type is the view type), and the
 * choosing: setCurrentView marks a node and its children, updateGroupSelection a node and its
 * parent.
 */
public abstract class MultiLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected List<MultiLevelItem> data;

    public MultiLevelAdapter(RecyclerView recyclerView, Context context, List<MultiLevelItem> data,
                             int selectColor, int selectIcon, int sectionId) {
        this.context = context;
        this.data = data;
    }

    public abstract void bindViewHolder(MultiLevelItem item, MultiLevelViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder(data.get(position), (MultiLevelViewHolder) holder, position);
    }

    /**
     * Marks the node and all below it as chosen or not.
     */
    public void setCurrentView(MultiLevelItem item, boolean selected) {
        item.setSelected(selected);
        if (item.getChildren() != null) {
            for (MultiLevelItem child : item.getChildren()) {
                setCurrentView(child, selected);
            }
        }
    }

    /**
     * Marks the node and its parent group as chosen or not.
     */
    public void updateGroupSelection(MultiLevelItem item, boolean selected) {
        item.setSelected(selected);
        if (item.getParent() != null) {
            item.getParent().setSelected(selected);
        }
    }
}
