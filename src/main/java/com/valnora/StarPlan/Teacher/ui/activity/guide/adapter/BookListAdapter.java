/*
 * Lists book entries in a ListView, one lv_item_task row per BookListVo. Each row keeps its view
 * holder in its tag, so a recycled row is refilled rather than rebuilt. setBooks replaces the
 * backing list and triggers a redraw. getView inflates or recycles a row, and
 * BookListViewHolder.bind fills in the cover, name, author, difficulty and introduction.
 */
package com.valnora.StarPlan.Teacher.ui.activity.guide.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.List;

public class BookListAdapter extends BaseAdapter {

    private Activity activity;
    private List<BookListVo> books;

    public BookListAdapter(Activity activity){
        // Starts with an empty list, so getCount returns 0 before any data is set.
        books = new ArrayList<BookListVo>();
        this.activity = activity;
    }

    public BookListVo getBook(int index){
        return books.get(index);
    }


    /**
     * A null argument is ignored and the current list kept; a non-null one is held by reference
     * and the list view is redrawn.
     */
    public void setBooks(List<BookListVo> data){
        if(data!=null){
            books = data;

            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        return getBook(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BookListViewHolder holder = null;

        // A new row is inflated, adjusted by AutoUtils and tagged with its holder only once; a
        // recycled row gets its holder back from the tag.
        if(convertView == null){

            convertView = LayoutInflater.from(activity).inflate(R.layout.lv_item_task,parent,false);
            holder = new BookListViewHolder(convertView);
            com.zhy.autolayout.utils.AutoUtils.auto(convertView);
            convertView.setTag(holder);
        }else {
            holder =(BookListViewHolder)convertView.getTag();
        }

        holder.bind(books.get(position));

        return convertView;
    }

    class BookListViewHolder {

        public View itemView;
        public ImageView coverImage;
        public TextView nameText;
        public TextView authorText;
        public TextView scoreNameText;
        public TextView scoreText;
        public RelativeLayout recommendLayout;
        public TextView introText;

        public BookListViewHolder(View itemView) {

            this.itemView = itemView;

            coverImage = (ImageView) itemView.findViewById(R.id.iv_book);
            nameText = (TextView) itemView.findViewById(R.id.tv_book);
            authorText = (TextView) itemView.findViewById(R.id.tv_author);
            scoreNameText = (TextView) itemView.findViewById(R.id.tv_score_name);
            scoreText = (TextView) itemView.findViewById(R.id.tv_tv_score);
            recommendLayout = (RelativeLayout) itemView.findViewById(R.id.rl_recomand);
            introText = (TextView) itemView.findViewById(R.id.tv_des);

        }

        public void bind(BookListVo data){

            // The cover is loaded into coverImage through the shared Universal Image Loader
            // instance.
            ImageLoader.getInstance().displayImage(data.getCoverUrl(),coverImage);
            nameText.setText(data.name);
            authorText.setText(data.getAuthor());
            // The difficulty index is shown after a multiplication sign, so a value of 3 becomes "
            // × 3".
            scoreText.setText(" × "+data.difficultyIndex);
            introText.setText(data.getIntroduction());

        }

    }
}
