package com.dorreza.primarylibrary.commentlibrary.widget.multilevel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree of MultiLevelItems in a RecyclerView: the roots and the children of every open
 * node, each row in its node's layout (the node's type is the view type). Tapping a row with
 * children opens or closes it. Choosing is kept on the nodes: setCurrentView marks a node and its
 * children, updateGroupSelection a node and its parent. selectColor, selectIcon and sectionId are
 * kept for subclasses.
 */
public abstract class MultiLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected RecyclerView recyclerView;
    protected List<MultiLevelItem> data;
    protected int selectColor;
    protected int selectIcon;
    protected int sectionId;
    private List<MultiLevelItem> shown = new ArrayList<>();

    public MultiLevelAdapter(RecyclerView recyclerView, Context context, List<MultiLevelItem> data,
                             int selectColor, int selectIcon, int sectionId) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.data = data;
        this.selectColor = selectColor;
        this.selectIcon = selectIcon;
        this.sectionId = sectionId;
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        recyclerView.setAdapter(this);
    }

    public abstract void bindViewHolder(MultiLevelItem item, MultiLevelViewHolder holder, int position);

    private void addShown(List<MultiLevelItem> items) {
        if (items == null) {
            return;
        }
        for (MultiLevelItem item : items) {
            shown.add(item);
            if (item.isExpanded()) {
                addShown(item.getChildren());
            }
        }
    }

    private List<MultiLevelItem> shown() {
        shown.clear();
        addShown(data);
        return shown;
    }

    @Override
    public int getItemCount() {
        return shown().size();
    }

    @Override
    public int getItemViewType(int position) {
        return shown().get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MultiLevelItem item = shown().get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getChildren() != null && !item.getChildren().isEmpty()) {
                    item.setExpanded(!item.isExpanded());
                    notifyDataSetChanged();
                }
            }
        });
        bindViewHolder(item, (MultiLevelViewHolder) holder, position);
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
