/*
 * Feeds list rows for ActivityBookListVo books, each with name, cover, first label, latest reading
 * message and a checkbox. getView recycles rows through a LikeBookViewHolder kept in the view tag,
 * and bindItem fills it. The checkbox state is read from ReadTrainBookCache by the book id as a
 * string, while checkbox changes are only forwarded to the LikeBookCheckListener and are not
 * written to the cache here. Row taps go to OnViewClickListener.onClick2 with the book in the
 * tapped layout's tag.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.listener.LikeBookCheckListener;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.ReadTrainBookCache;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class LikeBookAdapter2 extends BaseAdapter {

    /**
     * Starts as an empty list, but setData can replace it with null, which getCount and getItem
     * treat as empty.
     */
    private List<ActivityBookListVo> books =  new ArrayList<>();
    private Context context;
    private LikeBookCheckListener checkedListener;
    private OnViewClickListener clickListener;

    public LikeBookAdapter2(Context context) {
        this.context = context;
    }


    /**
     * Caches a row's child views once per inflated row so recycled rows skip the lookups.
     */
    public class LikeBookViewHolder{

        private LinearLayout parentLayout;
        private TextView nameText;
        private ImageView coverImage;
        private TextView borrowNoText;
        private TextView labelText ;
        private TextView readingMsgText;
        private CheckBox readCheck;

        public LikeBookViewHolder(View view) {
            parentLayout = (LinearLayout) view.findViewById(Res.IdResIds.parentViewId);
            nameText = (TextView) view.findViewById(Res.IdResIds.nameTxtId);
            coverImage = (ImageView) view.findViewById(Res.IdResIds.coverImgId);
            borrowNoText = (TextView) view.findViewById(Res.IdResIds.borrowNoTxtId);
            labelText = (TextView) view.findViewById(Res.IdResIds.labelTxtId);
            readingMsgText = (TextView) view.findViewById(Res.IdResIds.readingMsgTxtId);
            readCheck = (CheckBox) view.findViewById(Res.IdResIds.readCheckId);
        }

    }

    /**
     * Receives taps on a row's parent layout; the view's tag holds that row's ActivityBookListVo.
     */
    public interface OnViewClickListener{
        void onClick2(View view);
    }

    private void bindItem(LikeBookViewHolder holder, ActivityBookListVo bookVo){
        // A null book skips binding, so the row keeps whatever it showed before.
        if(bookVo != null){
            holder.nameText.setText(bookVo.getName());
            UiUtil.loadCoverImage(holder.coverImage, bookVo.getCoverUrl());
            // Only the first label is shown; a null or empty label list blanks the field so a
            // recycled row drops its old label.
            if(bookVo.getBookLabelStr() != null && bookVo.getBookLabelStr().size() > 0){
                holder.labelText.setText(bookVo.getBookLabelStr().get(0));
            }else{
                holder.labelText.setText("");
            }

            // The borrow number view is hidden on every bind in this list.
            holder.borrowNoText.setVisibility(View.GONE);
            String bookReadingMsg = bookVo.getBookReadingNewMsg();
            if(!TextUtils.isEmpty(bookReadingMsg)){
                holder.readingMsgText.setText(bookReadingMsg);
            }else{
                holder.readingMsgText.setText("");
            }
            // The numeric id is turned into a String because the cache lookup below is keyed by
            // text.
            final String bookId = ""+bookVo.getId();
            holder.readCheck.setTag(bookVo);
            // The listener is attached before setChecked runs, so when the cached state differs
            // from the recycled checkbox's current state, setChecked fires it and checkedListener
            // hears that change during binding as well; the tag lets the listener find the book.
            holder.readCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(checkedListener != null){
                        checkedListener.onCheckedChanged(compoundButton, b);
                    }
                }
            });
            // The tick is taken from the shared cache on every bind rather than kept in the view,
            // so scrolling does not carry a tick from one book onto another.
            if(ReadTrainBookCache.getInstance().contains(bookId)){
                holder.readCheck.setChecked(true);
            }else{
                holder.readCheck.setChecked(false);
            }

            holder.parentLayout.setTag(bookVo);
            holder.parentLayout.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    if(clickListener != null){
                        clickListener.onClick2(view);
                    }
                }
            });

        }
    }


    public void setCheckedListener(LikeBookCheckListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public void setListener(OnViewClickListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * The list is kept by reference, not copied; later changes to it show only after another
     * notifyDataSetChanged.
     */
    public void setData(List<ActivityBookListVo> books){
        this.books = books;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return books != null ? books.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return books != null ? books.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View converview, ViewGroup parent) {

        LikeBookViewHolder holder;
        View view;
        // A recycled view already holds its LikeBookViewHolder in its tag from the else branch, so
        // only new rows are inflated and looked up.
        if(converview != null){
            view = converview;
            holder = (LikeBookViewHolder) view.getTag();
        }else{
            view = LayoutInflater.from(context).inflate(
                    Res.LayoutResIds.lv_item_read_train_likebook, parent, false);
            holder = new LikeBookViewHolder(view);
            view.setTag(holder);
        }

        bindItem(holder, books.get(position));
        return view;
    }



}
