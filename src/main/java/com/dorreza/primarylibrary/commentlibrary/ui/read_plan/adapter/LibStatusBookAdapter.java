/*
 * Shows checkable book rows in a ListView, adding a label that tells whether each book is held in
 * the library. setBooks copies the given books into the adapter's own list, and getView fills a
 * recycled row, sets the label from isInLib and tags the check box with its book. Tapping the box
 * flips isChoose and adds or removes the book in ReadPlanSelection using selectionMode. It then
 * notifies the hosting activity through OnLibSelectionListener and redraws the list, keeping the
 * book flags and the shared selection in step.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.ReadPlanSelection;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class LibStatusBookAdapter extends BaseAdapter implements View.OnClickListener {

    private List<RPBookListVo> books = new ArrayList<RPBookListVo>();
    private Activity activity;

    /**
     * Handed to ReadPlanSelection.addBook each time a book is checked.
     */
    public int selectionMode;
    /**
     * Read on every bind, so changing it and refreshing the list shows or hides the library label
     * on all rows.
     */
    public boolean showInLibStatus = true;

    public LibStatusBookAdapter(Activity context) {
        this.activity = context;
    }


    public RPBookListVo getBook(int position) {
        return books.get(position);
    }

    public List<RPBookListVo> getBooks() {
        return books;
    }

    /**
     * Null leaves the rows as they are. The contents are copied into the adapter's own list, so
     * later changes to the caller's list don't reach the rows.
     */
    public void setBooks(List<RPBookListVo> list) {
        if (list != null) {
            books.clear();
            books.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int i) {
        return getBook(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View contextView, ViewGroup viewGroup) {
        // Views are looked up only when a row is first inflated; recycled rows reuse the holder
        // kept in the view's tag.
        if (contextView == null) {
            contextView = LayoutInflater.from(activity).inflate(R.layout.lv_item_readplan_book, viewGroup, false);
            LibBookListHolder holder = new LibBookListHolder();
            holder.checkBox = (CheckBox) contextView.findViewById(R.id.rp_check);
            holder.coverImage = (ImageView) contextView.findViewById(R.id.iv_book);
            holder.nameText = (TextView) contextView.findViewById(R.id.tv_book);
            holder.authorText = (TextView) contextView.findViewById(R.id.tv_author);
            holder.scoreNameText = (TextView) contextView.findViewById(R.id.tv_score_name);
            holder.scoreText = (TextView) contextView.findViewById(R.id.tv_tv_score);
            holder.inLibText = (TextView) contextView.findViewById(R.id.tv_tv_inlib);
            holder.undoButton = (Button) contextView.findViewById(R.id.rp_btn_undo);
            holder.undoButton.setVisibility(View.INVISIBLE);
            // The label starts visible, but getView sets its visibility again from showInLibStatus
            // on every bind.
            holder.inLibText.setVisibility(View.VISIBLE);
            com.zhy.autolayout.utils.AutoUtils.auto(contextView);
            contextView.setTag(holder);
        }

        LibBookListHolder holder = (LibBookListHolder) contextView.getTag();
        RPBookListVo vo = books.get(position);
        holder.undoButton.setTag(vo);
        UiUtil.loadCoverImage(holder.coverImage, vo.getCoverUrl());
        holder.authorText.setText(vo.getAuthor());
        holder.nameText.setText(vo.getName());
        // One label text is used when the book is in the library and another otherwise. It is set
        // on every bind so a recycled row doesn't keep an old value.
        if(vo.isInLib){
            holder.inLibText.setText("在馆");
        }else{
            holder.inLibText.setText("非在馆");
        }

        if(showInLibStatus) {
            holder.inLibText.setVisibility(View.VISIBLE);
        }else{
            holder.inLibText.setVisibility(View.GONE);
        }

        holder.scoreText.setText("×" + vo.getDifficultyIndex());
        // Taken from the book's isChoose flag on each bind, so the box matches the book and not
        // the row's previous content.
        holder.checkBox.setChecked(vo.isChoose);
        // The book itself is the tag, so onClick can act on it without a position lookup.
        holder.checkBox.setTag(vo);
        holder.checkBox.setOnClickListener(this);

        return contextView;
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rp_check) {
            RPBookListVo book = (RPBookListVo) view.getTag();
            // The flag is flipped first, and the new value then decides whether the book is added
            // to or removed from the shared selection.
            book.isChoose = !book.isChoose;
            if (book.isChoose) {
                ReadPlanSelection.addBook(book, selectionMode);
            } else {
                ReadPlanSelection.removeBook(book);
            }
            ((OnLibSelectionListener) activity).onSelectionChanged();
            notifyDataSetChanged();
        }
    }

    public interface OnLibSelectionListener {
        public void onSelectionChanged();
    }

    static class LibBookListHolder {
        CheckBox checkBox;
        ImageView coverImage;
        TextView nameText;// 图书名称
        TextView authorText;
        TextView scoreNameText;
        TextView scoreText;
        Button undoButton;
        TextView inLibText;
    }
}
