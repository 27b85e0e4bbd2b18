/*
 * Backs a grid of the currently chosen books followed by one extra "add" cell. Covers are loaded
 * from each book's URL. Each book shows a delete mark whose tag holds that book, and tapping the
 * mark removes it through ReadPlanSelection and redraws the grid.
 */
package com.valnora.StarPlan.Teacher.ui.activity.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.ReadPlanSelection;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.List;

public class BookSelectAdapter extends BaseAdapter implements View.OnClickListener{

    private List<RPBookListVo> books = new ArrayList<>();
    private Context context;
    public BookSelectAdapter(Context c){
        this.context = c;
    }

    public RPBookListVo getBook(int i){
        return null;
    }


    /**
     * A null list is ignored and the previous books stay; otherwise the given list is kept by
     * reference.
     */
    public void setBooks(List<RPBookListVo> books){
        if(books != null){
            this.books = books;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // One extra cell follows the books, so an empty selection still shows a single add cell.
        return books.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getBook(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BookViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.gv_item_select_book,parent,false);
            holder = new BookViewHolder();
            holder.cover = (ImageView)convertView.findViewById(R.id.iv_book);
            holder.selectedMark = (ImageView)convertView.findViewById(R.id.deslect);
            convertView.setTag(holder);
        }
        else{
            holder = (BookViewHolder)convertView.getTag();
        }

        // The position equal to books.size() is the trailing add cell. Its cover is reset, then
        // replaced by the add icon, and its delete mark is hidden.
        if(position == books.size()){
            UiUtil.loadCoverImage(holder.cover,"");
            holder.cover.setImageResource(R.drawable.icon_addpic_unfocused);
            holder.selectedMark.setVisibility(View.GONE);
        }
        else{
            RPBookListVo vo = books.get(position);
            UiUtil.loadCoverImage(holder.cover,vo.getCoverUrl());
            holder.selectedMark.setVisibility(View.VISIBLE);
            // The book object rides on the mark's tag so onClick knows which book to remove.
            holder.selectedMark.setTag(vo);
        }

        // Set on every bind, including on the hidden mark of the add cell.
        holder.selectedMark.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        //点击删除按钮才进行操作
            if(v.getId() == R.id.deslect){
                // Removal goes through ReadPlanSelection rather than the books list held here, and
                // the grid is then redrawn.
                ReadPlanSelection.removeBook((RPBookListVo)v.getTag());
                notifyDataSetChanged();
            }
    }

    public class BookViewHolder{
        public ImageView cover;
        public ImageView selectedMark;
    }
}
