package com.dorreza.primarylibrary.commentlibrary.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A RecyclerView row that binds itself from one data item (setViewData).
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Shows the item; subclasses override it for their data.
     */
    public void setViewData(Object data) {
    }

    /**
     * For rows that also need their position; by default the item alone.
     */
    public void setViewData(Object data, int position) {
        setViewData(data);
    }
}
