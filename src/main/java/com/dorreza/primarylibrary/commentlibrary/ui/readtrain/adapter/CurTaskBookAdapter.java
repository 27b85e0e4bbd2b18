/*
 * Supplies list rows for a list of ActivityBookVo books, each showing a cover, a completion
 * percentage with a progress bar, the name, and either a reading message or the current page text.
 * getView inflates or recycles a row, keeps a CurTaskBookViewHolder in the view's tag and hands it
 * to bindItem. setData and setEditMode both store state and call notifyDataSetChanged, so every
 * visible row is rebound. In edit mode each row shows a delete icon in place of its status image,
 * and tapping that icon reaches the registered OnViewClickListener with the book in the icon's
 * tag.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookVo;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.List;

public class CurTaskBookAdapter extends BaseAdapter {

    private List<ActivityBookVo> books;
    private Context context;
    /**
     * Read by bindItem on every bind; changing it through setEditMode rebinds all rows so the
     * icons switch at once.
     */
    private boolean editMode = false;
    private OnViewClickListener clickListener;

    public CurTaskBookAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds a row's child views, found once when the row is inflated, so recycled rows skip the
     * findViewById lookups.
     */
    public class CurTaskBookViewHolder{

        public ImageView coverImage;
        public TextView compRatioText;
        public TextView nameText;
        public TextView labelText;
        public TextView readMsgText;
        public TextView readPageText;
        public ImageView statusImage;
        public ImageView delImage;
        public ProgressBar readProgress;

        public CurTaskBookViewHolder(View view) {

            coverImage = (ImageView) view.findViewById(Res.IdResIds.img_coverId);
            compRatioText = (TextView) view.findViewById(Res.IdResIds.compRatioTxtId);
            nameText = (TextView) view.findViewById(Res.IdResIds.nameTxtId);
            labelText = (TextView) view.findViewById(Res.IdResIds.bookLabelTxtId);
            readMsgText = (TextView) view.findViewById(Res.IdResIds.readMsgTxtId);
            readPageText = (TextView) view.findViewById(Res.IdResIds.readPageTxtId);
            statusImage = (ImageView) view.findViewById(Res.IdResIds.statusImgId);
            delImage = (ImageView) view.findViewById(Res.IdResIds.delImgId);
            readProgress = (ProgressBar) view.findViewById(Res.IdResIds.readBarId);
        }

    }

    /**
     * Receives taps on a row's delete icon; the tapped view's tag is that row's ActivityBookVo.
     */
    public interface OnViewClickListener{
       void onClick3(View view);
    }

    /**
     * Each text and visibility touched here is set on every path, because the holder may still
     * show values from a book bound earlier.
     */
    private void bindItem(CurTaskBookViewHolder holder, ActivityBookVo vo){

        UiUtil.loadCoverImage(holder.coverImage, vo.getCoverUrl());
        // The label shows the ratio as returned, while the bar gets it cast to int and capped at
        // 100, so a ratio of 130 gives a full bar beside a 130% label.
        holder.compRatioText.setText(vo.getCompletionRatio()+"%");
        int progress = (int)vo.getCompletionRatio();
        progress = progress <= 100 ? progress : 100;
        holder.readProgress.setProgress(progress);
        holder.nameText.setText(vo.getName());

        String currReadPage = vo.getCurrentPageInfo();
        if(!TextUtils.isEmpty(currReadPage)){
            holder.readPageText.setText(currReadPage);
        }else{
            holder.readPageText.setText("");
        }

        // With a reading message, the message goes to readMsgText and the page text stays in
        // readPageText; without one, readPageText is blanked and the page text moves into
        // readMsgText, so it never appears twice.
        String msg = vo.getBookReadingNewMsg();
        if(!TextUtils.isEmpty(msg)){
            holder.readMsgText.setText(msg);
        }else{
            holder.readPageText.setText("");
            if(!TextUtils.isEmpty(currReadPage)){
                holder.readMsgText.setText(currReadPage);
            }else{
                holder.readMsgText.setText("");
            }
        }

        // Exactly one of the two icons is visible per row: the delete icon in edit mode, the
        // status image otherwise.
        holder.delImage.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
        holder.statusImage.setVisibility(this.editMode ? View.GONE : View.VISIBLE);

        // The listener is rebuilt on each bind and reads clickListener at tap time, so a listener
        // registered after binding still gets taps; the tag tells it which book was tapped.
        holder.delImage.setTag(vo);
        holder.delImage.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                if(clickListener != null){
                    clickListener.onClick3(view);
                }
            }
        });

        // Resource 0 clears the image, so a recycled row does not keep the select_true drawable of
        // another book.
        if(vo.isChoiceFlag){
            holder.statusImage.setImageResource(Res.DrawableResIds.select_true);
        }else{
            holder.statusImage.setImageResource(0);
        }

    }

    public void setOnItemClickListener(final OnViewClickListener lis){
        clickListener = lis;
    }

    public void setData(List<ActivityBookVo> books){
        this.books = books;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean mode){
        this.editMode = mode;
        this.notifyDataSetChanged();
    };

    public boolean isEditMode(){
       return editMode;
    };

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setData is called.
        return books != null ? books.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return books != null ? books.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow a book when setData reorders or replaces
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View converview, ViewGroup parent) {

        CurTaskBookViewHolder holder;
        View view;
        // A recycled view already carries the holder stored in the else branch, so the child
        // lookups run once per inflated row.
        if(converview != null){
            view = converview;
            holder = (CurTaskBookViewHolder) view.getTag();
        }else{
            view = LayoutInflater.from(context).inflate(
                    Res.LayoutResIds.lv_item_read_train_curtask_book, parent, false);
            holder = new CurTaskBookViewHolder(view);
            view.setTag(holder);
        }

        bindItem(holder, books.get(position));
        return view;
    }
}
