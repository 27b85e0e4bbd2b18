package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Books found by a search, in the read plan's book row (lv_item_readplan_book): cover, name,
 * author and difficulty. The check box shows only with showCheckBox; checkMode is the
 * AddBookChannelEnum number the chosen books are added through.
 */
public class RPBookListAdapter extends BaseAdapter {

    public boolean showCheckBox = true;
    public int checkMode;
    private final Context context;
    private List<RPBookListVo> books = new ArrayList<>();

    public RPBookListAdapter(Context context) {
        this.context = context;
    }

    public void setBooks(List<RPBookListVo> list) {
        books = list != null ? list : new ArrayList<RPBookListVo>();
        notifyDataSetChanged();
    }

    public RPBookListVo getBook(int position) {
        return books.get(position);
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.lv_item_readplan_book, parent, false);
        }
        RPBookListVo book = books.get(position);
        view.findViewById(R.id.rp_check).setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.rp_btn_undo).setVisibility(View.GONE);
        view.findViewById(R.id.tv_tv_inlib).setVisibility(View.GONE);
        UiUtil.loadCoverImage((ImageView) view.findViewById(R.id.iv_book), book.getCoverUrl());
        ((TextView) view.findViewById(R.id.tv_book)).setText(book.getName());
        ((TextView) view.findViewById(R.id.tv_author)).setText(book.getAuthor());
        ((TextView) view.findViewById(R.id.tv_tv_score)).setText("×" + book.getDifficultyIndex());
        return view;
    }
}
