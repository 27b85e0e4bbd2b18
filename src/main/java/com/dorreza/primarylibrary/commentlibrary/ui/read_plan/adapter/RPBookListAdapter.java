/*
 * Binds search results into the shared book row layout, hiding the row's undo button and
 * in-library mark, which this list never shows. Rows hold RPBookListVo items in mDatas, which
 * getBook reads by position.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Books found by a search, in the read plan's book row (lv_item_readplan_book): cover, name,
 * author and difficulty. The check box shows only with showCheckBox; checkMode is the
 * AddBookChannelEnum number the chosen books are added through.
 */
public class RPBookListAdapter extends CommonAdapter<RPBookListVo> {

    /**
     * Read on every bind, so a change needs notifyDataSetChanged to reach rows already shown.
     */
    public boolean showCheckBox = true;
    public int checkMode;

    public RPBookListAdapter(Context context) {
        super(context, new ArrayList<RPBookListVo>(), R.layout.lv_item_readplan_book);
    }

    public void setBooks(List<RPBookListVo> list) {
        // A null list becomes an empty one, clearing the rows.
        setData(list != null ? list : new ArrayList<RPBookListVo>());
    }

    /**
     * The position must be below the current row count, as with List.get.
     */
    public RPBookListVo getBook(int position) {
        return mDatas.get(position);
    }

    @Override
    protected void convert(ViewHolder holder, RPBookListVo book) {
        // Visibility is set on each bind, both ways, because recycled rows keep whatever an
        // earlier bind left.
        holder.getView(R.id.rp_check).setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        holder.getView(R.id.rp_btn_undo).setVisibility(View.GONE);
        holder.getView(R.id.tv_tv_inlib).setVisibility(View.GONE);
        UiUtil.loadCoverImage((ImageView) holder.getView(R.id.iv_book), book.getCoverUrl());
        ((TextView) holder.getView(R.id.tv_book)).setText(book.getName());
        ((TextView) holder.getView(R.id.tv_author)).setText(book.getAuthor());
        ((TextView) holder.getView(R.id.tv_tv_score)).setText("×" + book.getDifficultyIndex());
    }
}
