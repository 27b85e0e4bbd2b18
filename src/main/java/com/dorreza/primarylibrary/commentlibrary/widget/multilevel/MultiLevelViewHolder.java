package com.dorreza.primarylibrary.commentlibrary.widget.multilevel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The row holder of a MultiLevelAdapter: binds one tree node.
 */
public abstract class MultiLevelViewHolder extends RecyclerView.ViewHolder {

    public MultiLevelViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(MultiLevelItem item, int position);
}
