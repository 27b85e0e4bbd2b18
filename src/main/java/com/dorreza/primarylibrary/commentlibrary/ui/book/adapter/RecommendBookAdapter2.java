/*
 * Shows recommended books with a cover, a name and a difficulty figure. Each inflated row gets a
 * BookHolder stored in its tag, and getView rebinds that holder on every call. setBooks ignores
 * null and redraws only when it receives a list.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendBookAdapter2 extends BaseAdapter {

    Activity activity;
    /**
     * Starts empty, so getCount is 0 before setBooks is called.
     */
    private List<BookListVo> books =new ArrayList<>();
    public RecommendBookAdapter2(Activity activity){
        this.activity = activity;
    }

    public void setBooks(List<BookListVo> books){
        // A null list neither replaces the data nor notifies the list, unlike the null case in
        // BookSortAdapter.setSorts.
        if(books != null){
            this.books = books;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
		return books.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if(view == null){
			view = LayoutInflater.from(activity).inflate(Res.LayoutResIds.lv_item_recomand_interst, viewGroup, false);
            // The holder is stored as the tag at inflation, so later calls fetch it instead of
            // looking up views again.
            view.setTag(new BookHolder(view));
			com.zhy.autolayout.utils.AutoUtils.auto(view);
        }

        BookHolder holder = (BookHolder) view.getTag();
        holder.bind(books.get(position));
        return view;
    }

    class BookHolder {
        public View itemView;
        public ImageView cover;
        public TextView name;
        public TextView score;

        public BookHolder(View view) {
            itemView = view;
            cover = (ImageView)view.findViewById(Res.IdResIds.iv_book1);
            name = (TextView)view.findViewById(Res.IdResIds.tv_pro_title1);
            score = (TextView)view.findViewById(Res.IdResIds.tv_tv_score);
        }

        /**
         * Every view is set on each bind so a recycled row shows only the current book.
         */
        public void bind(BookListVo book) {
            UiUtil.loadCoverImage(cover, book.coverUrl);
            name.setText(book.getName());
            // The difficulty follows a multiplication sign; a difficultyIndex of 3 shows " × 3".
            score.setText(" × "+book.difficultyIndex);
        }
    }
}
