package com.dorreza.primarylibrary.commentlibrary.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A RecyclerView row that binds itself from the item of its position.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setViewData(Object data);
}
