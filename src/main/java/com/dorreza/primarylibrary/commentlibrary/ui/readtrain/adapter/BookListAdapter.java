package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.ReadTrainBookCache;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.List;

/**
 * The books picked in the search, each with a check box that is ticked while the book stays
 * selected (ReadTrainBookCache). The box and the row carry the book as their tag.
 */
public class BookListAdapter extends BaseAdapter {

    public interface OnCheckListener {
        void onCheckedChanged(CompoundButton checkBtn, boolean checked);
    }

    public interface OnItemViewClickListener {
        void onItemClick(View v);
    }

    private final Context context;
    private List<ActivityBookListVo> books;
    private OnCheckListener checkListener;
    private OnItemViewClickListener clickListener;

    public BookListAdapter(Context context) {
        this.context = context;
    }

    public void setOnCheckListener(OnCheckListener listener) {
        checkListener = listener;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        clickListener = listener;
    }

    public void setData(List<ActivityBookListVo> books) {
        this.books = books;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return books != null ? books.size() : 0;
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
            view = LayoutInflater.from(context).inflate(Res.LayoutResIds.lv_item_read_train_likebook, parent, false);
        }
        ActivityBookListVo book = books.get(position);
        ((TextView) view.findViewById(Res.IdResIds.nameTxtId)).setText(book.getName());
        ((TextView) view.findViewById(Res.IdResIds.readingMsgTxtId)).setText(book.getBookReadingNewMsg());
        view.findViewById(Res.IdResIds.borrowNoTxtId).setVisibility(View.GONE);
        UiUtil.loadCoverImage((ImageView) view.findViewById(Res.IdResIds.coverImgId), book.getCoverUrl());

        CheckBox check = (CheckBox) view.findViewById(Res.IdResIds.readCheckId);
        check.setOnCheckedChangeListener(null);
        check.setChecked(ReadTrainBookCache.getInstance().contains("" + book.getId()));
        check.setTag(book);
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkListener != null) {
                    checkListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });

        View row = view.findViewById(Res.IdResIds.parentViewId);
        row.setTag(book);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v);
                }
            }
        });
        return view;
    }
}
