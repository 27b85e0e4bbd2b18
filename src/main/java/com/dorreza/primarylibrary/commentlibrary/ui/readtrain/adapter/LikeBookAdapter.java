/*
 * Shows a list of books in a RecyclerView, each row with cover, name, latest reading message and a
 * checkbox for picking books. setData swaps in a new list and redraws every row. Each bind fills
 * the row from its book, restores the checkbox from SelectedBookCache by the book id, and forwards
 * checkbox changes to the listener given to setListener. Tapping a row uses the Activity passed to
 * the constructor to open a custom-book detail screen when the book's add channel equals
 * ACTIVITY_ADD_AROUND_BOOK, and the regular book detail screen otherwise.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.callback.OnBookCheckedListener;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.SelectedBookCache;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.List;

public class LikeBookAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<ActivityBookListVo> books;
    public LikeBookAdapter(Activity _activity){
        this.activity = _activity;
    }

    /**
     * May stay null, in which case checkbox changes are ignored by the adapter.
     */
    private OnBookCheckedListener checkedListener;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLikeBookViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData has been called with a non-null list.
        return  books != null ? books.size() : 0;
    }

    public BaseViewHolder createLikeBookViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(Res.LayoutResIds.lv_item_read_train_likebook,  parent,false);
        return new LikeBookViewHolder(view);
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        // Position comes from RecyclerView, so it lies within books.size() of the list set by
        // setData.
        holder.setViewData(books.get(position));
    }

    public void setData(List<ActivityBookListVo> books) {
        // The caller's list is kept by reference, so changes the caller makes to it later show up
        // only after another notify call.
        this.books = books;
        notifyDataSetChanged();
    }

    public void setListener( OnBookCheckedListener _listener){
        this.checkedListener = _listener;
    }

    class LikeBookViewHolder extends BaseViewHolder {
        //封面
        private ImageView coverImage;
        //书名
        private TextView nameText;
        //借阅量
        private TextView borrowNoText;
        //最后阅读
        private TextView readingMsgText;
        //选择的日读书单
        private CheckBox checkBox;

        private LinearLayout parentView;

        public LikeBookViewHolder(View itemView) {
            super(itemView);

            coverImage = (ImageView) itemView.findViewById(Res.IdResIds.coverImgId);
            nameText = (TextView) itemView.findViewById(Res.IdResIds.nameTxtId);
            borrowNoText = (TextView) itemView.findViewById(Res.IdResIds.borrowNoTxtId);
            readingMsgText = (TextView) itemView.findViewById(Res.IdResIds.readingMsgTxtId);
            checkBox = (CheckBox) itemView.findViewById(Res.IdResIds.readCheckId);
            parentView = (LinearLayout) itemView.findViewById(Res.IdResIds.parentViewId);


        }

        @Override
        public void setViewData(Object data) {
            if(data != null && data instanceof  ActivityBookListVo){
                final ActivityBookListVo item = (ActivityBookListVo) data;
                nameText.setText(item.getName() + "");

                UiUtil.loadCoverImage(coverImage, item.getCoverUrl());
                borrowNoText.setVisibility(View.GONE);
                String readingNewMsg = item.getBookReadingNewMsg();
                if(!TextUtils.isEmpty(readingNewMsg)){
                    readingMsgText.setText(readingNewMsg);
                }else {
                    readingMsgText.setText("");
                }

                // The id is turned into a string by concatenation, so a null id becomes the text
                // "null" when looked up in the cache.
                String bookId = item.getId() + "";
                // The tag carries the book, so the checked listener, which receives only the
                // CompoundButton, can tell which book was toggled.
                checkBox.setTag(item);
                // The listener is attached before setChecked below, so restoring a recycled row's
                // state also reports that change to checkedListener whenever the checked state
                // flips.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(checkedListener != null){
                            checkedListener.onCheckedChanged(buttonView,isChecked);
                        }
                    }
                });
                if(SelectedBookCache.getInstance().contains(bookId)){
                    checkBox.setChecked(true);
                }else{
                    checkBox.setChecked(false);
                }

                parentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看书籍的详情:   个性化书籍
                        if(item.getAddBookChannel().equals(AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo())){
                            Intent intent = new Intent();
                            intent.setClass(activity, BookCustomDetailsActivity2.class);
                            // The two detail screens read different extra keys: "book_id" plus
                            // channel and share flag here, "bookId" alone for regular books.
                            intent.putExtra("book_id",item.getId());
                            intent.putExtra("book_Channel",item.getAddBookChannel());
                            intent.putExtra("is_ShowShare", true);
                            activity.startActivity(intent);
                        }else{
                            //普通书籍
                            Intent intent = new Intent();
                            intent.setClass(activity, BookDetailsActivity.class);
                            intent.putExtra("bookId", item.getId());
                            activity.startActivity(intent);
                        }
                    }
                });
            }
        }
    }
}
