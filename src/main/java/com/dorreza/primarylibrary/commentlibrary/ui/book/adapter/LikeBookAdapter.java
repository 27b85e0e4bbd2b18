/*
 * Lists recommended books. Each row shows the name, the cover, the latest reading message and the
 * first label, and hides the borrow-number text and the read checkbox. Row taps go to an optional
 * LikeBookClickListener with the tapped view, whose tag holds the row's ActivityBookListVo.
 * setBooks swaps in a new list without copying and redraws; a null list shows as empty.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 猜你喜欢绘本
 */

public class LikeBookAdapter extends BaseAdapter {

    private List<ActivityBookListVo> books = new ArrayList<>();
    private Context context;

    /**
     * Implementers receive the tapped row view and read the book from its tag.
     */
    public interface LikeBookClickListener {
        void onItemClick(View view);
    }

    private LikeBookClickListener listener;


    public LikeBookAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list from setBooks counts as empty.
        return books != null ? books.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return books != null ? books.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LikeBookHolder holder = null;
        // The holder is created once per inflated view and fetched from the tag when the list
        // recycles that view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(Res.LayoutResIds.lv_item_read_train_likebook, parent, false);
            holder = new LikeBookHolder(view);
            view.setTag(holder);
        } else {
            holder = (LikeBookHolder) view.getTag();
        }

        bindHolder(holder, books.get(position));
        return view;
    }

    private void bindHolder(LikeBookHolder holder, ActivityBookListVo bookListVo) {
        // A null entry binds nothing.
        if (bookListVo == null) {
            return;
        }

        holder.name.setText(bookListVo.getName());
        UiUtil.loadCoverImage(holder.cover, bookListVo.getCoverUrl());

        holder.borrowNo.setVisibility(View.GONE);

        String readingMsg = bookListVo.getBookReadingNewMsg();
        // The text is cleared explicitly so a recycled row does not keep the previous book's
        // message.
        if (!TextUtils.isEmpty(readingMsg)) {
            holder.readingMsg.setText(readingMsg);
        } else {
            holder.readingMsg.setText("");
        }


        //标签
        if(bookListVo.getBookLabelStr() != null && bookListVo.getBookLabelStr().size() >0){
            // Only the first label is shown; a null or empty label list clears the text so a
            // recycled row shows no stale label.
            holder.label.setText(bookListVo.getBookLabelStr().get(0));
        }else{
            holder.label.setText("");
        }

        // The tag is how the listener learns which book was tapped.
        holder.parent.setTag(bookListVo);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at tap time, so setListener still takes effect for
                // rows that are already bound.
                if(listener != null){
                    listener.onItemClick(view);
                }
            }
        });

    }

    public void setListener(LikeBookClickListener listener) {
        this.listener = listener;
    }

    /**
     * Accepts null, which getCount and getItem treat as an empty list.
     */
    public void setBooks(List<ActivityBookListVo> books) {
        this.books = books;
        notifyDataSetChanged();
    }

    public class LikeBookHolder {
        private LinearLayout parent;
        private TextView name;
        private ImageView cover;
        private TextView borrowNo;
        private TextView label;
        private TextView readingMsg;
        private CheckBox readCheck;

        public LikeBookHolder(View itemView) {

            parent = (LinearLayout) itemView.findViewById(Res.IdResIds.parentViewId);
            name = (TextView) itemView.findViewById(Res.IdResIds.nameTxtId);
            cover = (ImageView) itemView.findViewById(Res.IdResIds.coverImgId);
            borrowNo = (TextView) itemView.findViewById(Res.IdResIds.borrowNoTxtId);
            label = (TextView) itemView.findViewById(Res.IdResIds.labelTxtId);
            readingMsg = (TextView)itemView.findViewById(Res.IdResIds.readingMsgTxtId);
            readCheck  = (CheckBox)itemView.findViewById(Res.IdResIds.readCheckId);

            // The read checkbox is part of the layout but is hidden in this list.
            readCheck.setVisibility(View.GONE);
        }
    }

}
