/*
 * Shows book entries in a RecyclerView, one row per item of the list passed to setBooks, which
 * replaces the whole list and redraws every row. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which hand off to createHolder and bindHolder. bindHolder gives the item at
 * the position to the holder's setViewData. Each row fills in its name, source, user count, cover
 * and default badge, and a tap opens BookListDetailsActivity with the item's id.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.DefaultMarkEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookListDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class BookListAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Starts as an empty list. setBooks may replace it with null, which getItemCount treats as
     * zero rows.
     */
    private List<PickBookVo> books;

    public BookListAdapter(Activity act){
        activity = act;
        books = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return books != null ? books.size() : 0;
    }

    /**
     * Every row uses the same layout, so the view type argument is ignored.
     */
    public  BaseViewHolder createHolder(ViewGroup viewGroup, int i){
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(Res.LayoutResIds.lv_item_booklist_arr, viewGroup, false);
        BookListHolder viewHolder = new BookListHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((BaseViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public void setBooks(List<PickBookVo> bs){
        // The adapter keeps the caller's list rather than a copy, so later changes to that list
        // appear only after another notify call.
        books = bs;
        notifyDataSetChanged();
    }

    /**
     * RecyclerView asks only for positions below getItemCount, so books is non-null whenever this
     * runs.
     */
    public  void bindHolder(BaseViewHolder holder, int index){
        holder.setViewData(books.get(index));
    }

    /**
     * Looks up its child views once when created and rewrites all of them on every bind of a book
     * item, so a recycled row does not keep text from its previous item.
     */
    class BookListHolder extends BaseViewHolder{
        private LinearLayout parentLayout;
        private TextView nameText,fromText,userNumText;
        private ImageView coverImage,tagImage;

        public BookListHolder(View itemView) {
            super(itemView);
            parentLayout = (LinearLayout) itemView.findViewById(Res.IdResIds.blParentViewId);
            nameText = (TextView) itemView.findViewById(Res.IdResIds.blNameTxtId);
            fromText = (TextView) itemView.findViewById(Res.IdResIds.rcFromTxtId);
            userNumText = (TextView) itemView.findViewById(Res.IdResIds.blUserNumTxtId);
            coverImage = (ImageView) itemView.findViewById(Res.IdResIds.blCoverImgId);
            tagImage = (ImageView) itemView.findViewById(Res.IdResIds.blTagImgId);
        }

        @Override
        public void setViewData(Object data) {
            // Anything other than a book item leaves the row as it was.
            if(data != null && data instanceof PickBookVo){
                final PickBookVo vo = (PickBookVo)data;
                if(!TextUtils.isEmpty(vo.getName())){
                    nameText.setText(vo.getName());
                } else {
                    nameText.setText("");
                }

                if(!TextUtils.isEmpty(vo.getRecommendUnit())){
                    fromText.setText(vo.getRecommendUnit());
                } else {
                    fromText.setText("");
                }
                // The usage count is shown as the number followed by a fixed suffix.
                String numberstr = vo.getUseNo()+"人在用";
                userNumText.setText(numberstr);

                UiUtil.loadCoverImage(coverImage, vo.getFileUrl());

                // A missing mark falls back to the not-default value, so the badge is hidden. The
                // badge appears only when the mark equals the default value.
                int tag = vo.getDefaultMark() != null ? vo.getDefaultMark() : DefaultMarkEnum.NOT_DEFULT.getNo();
                if(tag == DefaultMarkEnum.DEFULT.getNo().intValue()){
                    tagImage.setVisibility(View.VISIBLE);
                }
                else {
                    tagImage.setVisibility(View.GONE);
                }

                // The listener is set again on each bind so it captures this row's current item,
                // not one from an earlier use of the recycled view.
                parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, BookListDetailsActivity.class);
                        // The id is passed under the key "ID_LONG", and the receiving screen must
                        // read the same key.
                        intent.putExtra("ID_LONG", vo.getId());
                        activity.startActivity(intent);
                    }
                });
            }
        }
    }
}
