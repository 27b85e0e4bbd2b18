/*
 * Fills each row of the book list from an ActivityBookListVo and passes the row's tick and tap
 * events on to listeners that the screen sets. The ticked state is read from the process-wide
 * ReadTrainBookCache on every bind, so the adapter keeps no selection of its own. A listener gets
 * only the view, and reads the book from that view's tag. Listeners may be set before or after
 * setData, and an event with no listener set is dropped.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.ReadTrainBookCache;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;

import java.util.List;

/**
 * The books picked in the search, each with a check box that is ticked while the book stays
 * selected (ReadTrainBookCache). The box and the row carry the book as their tag.
 */
public class BookListAdapter extends CommonAdapter<ActivityBookListVo> {

    /**
     * Gets the check box itself, so the receiver can read the book from its tag, and the new
     * state.
     */
    public interface OnCheckListener {
        void onCheckedChanged(CompoundButton checkBtn, boolean checked);
    }

    /**
     * Gets the tapped row view, whose tag holds the row's book.
     */
    public interface OnItemViewClickListener {
        void onItemClick(View v);
    }

    /**
     * Null until setOnCheckListener is called; the box's handler checks for null on every change.
     */
    private OnCheckListener checkListener;
    private OnItemViewClickListener clickListener;

    public BookListAdapter(Context context) {
        super(context, null, Res.LayoutResIds.lv_item_read_train_likebook);
    }

    public void setOnCheckListener(OnCheckListener listener) {
        checkListener = listener;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        clickListener = listener;
    }

    /** Shows the list itself; null shows none. */
    @Override
    public void setData(List<ActivityBookListVo> books) {
        // The list is kept as given, not copied, so later changes to it show up on the next
        // redraw; the adapter is then told to redraw.
        mDatas = books;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, ActivityBookListVo book) {
        // The row view may be recycled from another book, so every field and listener below is set
        // again.
        View view = holder.getConvertView();
        ((TextView) view.findViewById(Res.IdResIds.nameTxtId)).setText(book.getName());
        ((TextView) view.findViewById(Res.IdResIds.readingMsgTxtId)).setText(book.getBookReadingNewMsg());
        // The borrow number is never shown in this list.
        view.findViewById(Res.IdResIds.borrowNoTxtId).setVisibility(View.GONE);
        UiUtil.loadCoverImage((ImageView) view.findViewById(Res.IdResIds.coverImgId), book.getCoverUrl());

        CheckBox check = (CheckBox) view.findViewById(Res.IdResIds.readCheckId);
        // A recycled box still has the previous row's listener, and at this point its tag is still
        // the previous book. Calling setChecked with that listener in place would report a change
        // for the wrong book, so the listener is removed first.
        check.setOnCheckedChangeListener(null);
        // The cache is keyed by the id as text, so the numeric id is turned into a string before
        // the lookup.
        check.setChecked(ReadTrainBookCache.getInstance().contains("" + book.getId()));
        // The tag is set after setChecked, so no change is reported while the row is being bound.
        check.setTag(book);
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkListener != null) {
                    checkListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });

        // The tag lets the click listener find the book from the view alone.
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
    }
}
