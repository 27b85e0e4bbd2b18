/*
 * Feeds a ListView with book rows, each carrying a check box for picking books into a reading
 * plan. setBooks copies the given books into the adapter's own list, and getView fills one
 * recycled row per book, tagging the check box with its RPBookListVo. A tap on the box flips that
 * book's isChoose flag, adds or removes it in ReadPlanSelection, tells the hosting activity
 * through OnSelectionChangedListener and redraws the list. This keeps the flag on each book object
 * and the shared selection in step.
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

public class CheckableBookAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Owned by the adapter; setBooks refills it rather than replacing it, so getBooks always hands
     * back this same list.
     */
    private List<RPBookListVo> books = new ArrayList<RPBookListVo>();
    private Activity activity;

    /**
     * Passed unchanged to ReadPlanSelection.addBook whenever a book is checked.
     */
    public int checkMode;
    /**
     * When false, getView hides each row's check box so books are listed without selection.
     */
    public boolean showCheckBox = true;


    public CheckableBookAdapter(Activity context) {
        this.activity = context;
    }


    public RPBookListVo getBook(int position) {
        return books.get(position);
    }

    public List<RPBookListVo> getBooks() {
        return books;
    }

    /**
     * A null list is ignored and leaves the current rows untouched, while an empty list clears
     * them.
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
        // Only a freshly inflated row has its views looked up; recycled rows reuse the holder
        // stored in the view tag.
        if (contextView == null) {
            contextView = LayoutInflater.from(activity).inflate(R.layout.lv_item_readplan_book, viewGroup, false);
            BookListHolder holder = new BookListHolder();
            holder.checkBox = (CheckBox) contextView.findViewById(R.id.rp_check);
            holder.coverImage = (ImageView) contextView.findViewById(R.id.iv_book);
            holder.nameText = (TextView) contextView.findViewById(R.id.tv_book);
            holder.authorText = (TextView) contextView.findViewById(R.id.tv_author);
            holder.scoreNameText = (TextView) contextView.findViewById(R.id.tv_score_name);
            holder.scoreText = (TextView) contextView.findViewById(R.id.tv_tv_score);
            holder.inLibText = (TextView) contextView.findViewById(R.id.tv_tv_inlib);
            holder.undoButton = (Button) contextView.findViewById(R.id.rp_btn_undo);
            // The shared row layout also holds an undo button and an in-library label, which this
            // list keeps hidden.
            holder.undoButton.setVisibility(View.INVISIBLE);
            holder.inLibText.setVisibility(View.GONE);
            com.zhy.autolayout.utils.AutoUtils.auto(contextView);
            contextView.setTag(holder);
        }

        BookListHolder holder = (BookListHolder) contextView.getTag();
        RPBookListVo vo = books.get(position);
        // Tagging with the book rather than the position lets onClick reach its book directly,
        // even after the row is recycled.
        holder.undoButton.setTag(vo);
        UiUtil.loadCoverImage(holder.coverImage, vo.getCoverUrl());
        holder.authorText.setText(vo.getAuthor());
        holder.nameText.setText(vo.getName());
        holder.scoreText.setText("×" + vo.getDifficultyIndex());
        // The check state is read from the book's isChoose flag on every bind, so a recycled row
        // never keeps the previous book's state.
        holder.checkBox.setChecked(vo.isChoose);
        holder.checkBox.setTag(vo);
        holder.checkBox.setOnClickListener(this);

        if(!showCheckBox) {
            holder.checkBox.setVisibility(View.GONE);
        }
        return contextView;
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rp_check) {
            RPBookListVo book = (RPBookListVo) view.getTag();
            // The flag is flipped first, and its new value then decides whether the book is added
            // to or removed from the shared selection.
            book.isChoose = !book.isChoose;
            if (book.isChoose) {
                ReadPlanSelection.addBook(book, checkMode);
            } else {
                ReadPlanSelection.removeBook(book);
            }
            ((OnSelectionChangedListener) activity).onSelectionChanged();
            // Redraws the rows so each box reflects the updated isChoose flags.
            notifyDataSetChanged();
        }
    }

    public interface OnSelectionChangedListener {
        public void onSelectionChanged();
    }

    static class BookListHolder {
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
