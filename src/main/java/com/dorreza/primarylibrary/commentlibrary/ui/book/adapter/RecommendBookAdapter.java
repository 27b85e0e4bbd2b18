/*
 * Shows a recommended book list in a RecyclerView. Position 0 is a header describing the list
 * itself, and each later position is one book from it. setData stores the header item and the book
 * list together and redraws. getItemViewType picks the type from the position, createHolder
 * inflates a header or book holder for that type, and bindHolder turns the position into a list
 * index before passing the item to the holder. Tapping a book opens BookDetailsActivity with its
 * id, and the header shows or hides its no-data text based on the same book list.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.DefaultMarkEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.List;

public class RecommendBookAdapter extends RecyclerView.Adapter {
    /**
     * Null until setData is called, and setData may set it back to null. Every read checks for
     * that.
     */
    private List<PickBookListVo> bookList;
    /**
     * Item for the header row. The header holder ignores it when it is null.
     */
    private PickBookVo head;
    private Activity activity;

    public RecommendBookAdapter(Activity context){
        this.activity = context;
    }

    /**
     * True only for an index that exists in the current book list, and false whenever the list is
     * null.
     */
    private boolean isValidPosition(int i){
        return bookList != null && i >=0 && i < bookList.size();
    }

    /**
     * The count is always one more than the number of books, so the header appears even with no
     * list. With 3 books there are 4 rows.
     */
    @Override
    public int getItemCount() {
        //don't forget head
        return bookList != null ? bookList.size() + 1 : 0 + 1;
    }

    // view type 1 is the head, 2 is a book of the list
    public  BaseViewHolder createHolder(ViewGroup viewGroup, int type){
        BaseViewHolder holder = null;
        switch (type){
            case 1:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(Res.LayoutResIds.lv_item_recomment_booklist_head, viewGroup, false);
                holder = new RecommendHeadHolder(view);
                break;

            case 2:
                View view1 = LayoutInflater.from(viewGroup.getContext()).inflate(Res.LayoutResIds.lv_item_recomment_book, viewGroup, false);
                holder = new RecommendBookHolder(view1);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((BaseViewHolder)viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return createHolder(viewGroup, type);
    }

    /**
     * Header and list are replaced together so the header's no-data text and the book rows agree
     * after one redraw.
     */
    public void setData(PickBookVo h, List<PickBookListVo> list){
        head = h;
        bookList = list;
        notifyDataSetChanged();
    }

    /**
     * Resolves the type again from the position so the index mapping matches the one
     * getItemViewType used.
     */
    public void bindHolder(BaseViewHolder baseViewHolder, int index){
        int type = getItemViewType(index);
        int list_index = index;
        switch (type){
            case 1:
                baseViewHolder.setViewData(head);
                break;

            case 2:
                // Subtracting one skips the header. Example: position 3 with 3 books gives index
                // 2, the last book.
                if(bookList != null && bookList.size() > 0){
                    list_index = index - 1;
                }
                // An index outside the list leaves the holder unbound.
                if(isValidPosition(list_index)){
                    PickBookListVo v = bookList.get(list_index);
                    baseViewHolder.setViewData(v);
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int ret;
        // The first row is always the header, whatever the list holds.
        if(position == 0){
            ret = 1;
        }
        else {
            int list_index = position;
            // The position is shifted by one only when the list has items. Otherwise the raw
            // position is checked, and isValidPosition rejects it.
            if(bookList != null && bookList.size() > 0){
                list_index = position - 1;
            }
            if(isValidPosition(list_index)){
                ret = 2;
            }
            else {
                // Positions with no book fall back to RecyclerView's default view type.
                ret = super.getItemViewType(list_index);
            }
        }

        return ret;
    }

    /**
     * Header holder showing the list's name, type and recommending unit, its default badge, a
     * collapsible introduction and a no-data note.
     */
    class RecommendHeadHolder extends BaseViewHolder{
        private TextView bookNameText, fromText, introText, expandText, noDataText;
        private ImageView tagImage;

        public RecommendHeadHolder(View itemView) {
            super(itemView);
            bookNameText = (TextView) itemView.findViewById(Res.IdResIds.blNameTxtId);
            fromText = (TextView) itemView.findViewById(Res.IdResIds.rcFromTxtId);
            tagImage = (ImageView) itemView.findViewById(Res.IdResIds.blTagImgId);
            introText = (TextView) itemView.findViewById(Res.IdResIds.bookIntroductionTxtId);
            expandText = (TextView) itemView.findViewById(Res.IdResIds.bd_all_txt);
            noDataText = (TextView) itemView.findViewById(Res.IdResIds.blNoDataTxtId);
        }

        @Override
        public void setViewData(Object data) {
            if(data != null && data instanceof PickBookVo){
                final PickBookVo item = (PickBookVo) data;
                if(!TextUtils.isEmpty(item.getName())){
                    bookNameText.setText(item.getName());
                }

                // Each missing part becomes empty, but the line break is always kept so the unit
                // stays on a second line. With only the type set, the text is the type label
                // followed by a line break.
                String type = !TextUtils.isEmpty(item.getTypeName()) ? "类型：" + item.getTypeName() : "";
                String from = !TextUtils.isEmpty(item.getRecommendUnit()) ? "推荐单位："+item.getRecommendUnit() : "";
                String txt = type + "\n" + from;
                fromText.setText(txt);
                // A missing mark counts as not default, so the badge shows only when the mark
                // equals the default value.
                int tag = item.getDefaultMark() != null ? item.getDefaultMark() : DefaultMarkEnum.NOT_DEFULT.getNo();
                if(tag == DefaultMarkEnum.DEFULT.getNo().intValue()){
                    tagImage.setVisibility(View.VISIBLE);
                }
                else {
                    tagImage.setVisibility(View.GONE);
                }

                // Registered before the text is set, so it runs on the next draw after the new
                // introduction has been laid out. It then removes itself so it runs once per bind.
                introText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        introText.getViewTreeObserver().removeOnPreDrawListener(this);

                        String content = introText.getText().toString();
                        if(TextUtils.isEmpty(content)){
                            expandText.setVisibility(View.GONE);
                        }
                        else {
                            // More than two laid-out lines shows the expand toggle, and two or
                            // fewer hide it.
                            int line = introText.getLineCount();
                            if(line > 2){
                                expandText.setVisibility(View.VISIBLE);
                            }
                            else{
                                expandText.setVisibility(View.GONE);
                            }
                        }

                        // Returning false cancels this frame's drawing, so the next frame reflects
                        // the toggle's visibility.
                        return false;
                    }
                });
                if(!TextUtils.isEmpty(item.getContent())){
                    introText.setText(item.getContent());
                }
                expandText.setOnClickListener(new View.OnClickListener() {
                    // getMaxLines needs API level 16, which this annotation marks.
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(View view) {
                        // A limit of 1000 marks the expanded state and any other value counts as
                        // collapsed, so taps alternate between 1000 lines and two.
                        if(introText.getMaxLines() != 1000){
                            expandText.setText("收起");
                            introText.setMaxLines(1000);
                        }
                        else {
                            expandText.setText("全文");
                            introText.setMaxLines(2);
                        }
                    }
                });

                // The no-data note depends on the book list, not the header item. It shows when
                // the list is null or empty.
                if(bookList != null && bookList.size() > 0){
                    noDataText.setVisibility(View.GONE);
                }
                else{
                    noDataText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Book row holder showing the cover, name and reading message.
     */
    class RecommendBookHolder extends BaseViewHolder{
        private LinearLayout parentLayout;
        private TextView nameText,borrowNoText;
        private ImageView coverImage;

        public RecommendBookHolder(View itemView) {
            super(itemView);
            parentLayout = (LinearLayout) itemView.findViewById(Res.IdResIds.parentViewId);
            coverImage = (ImageView) itemView.findViewById(Res.IdResIds.coverImgId);
            nameText = (TextView) itemView.findViewById(Res.IdResIds.nameTxtId);
            borrowNoText = (TextView) itemView.findViewById(Res.IdResIds.borrowNoTxtId);
        }

        @Override
        public void setViewData(Object data) {
            if(data != null && data instanceof PickBookListVo){
                final PickBookListVo item = (PickBookListVo) data;
                if(!TextUtils.isEmpty(item.getName())){
                    nameText.setText(item.getName());
                }
                else {
                    nameText.setText("");
                }
                if(!TextUtils.isEmpty(item.getBookReadingMsg())){
                    borrowNoText.setText(item.getBookReadingMsg());
                }
                else {
                    borrowNoText.setText("");
                }
                UiUtil.loadCoverImage(coverImage, item.getFileUrl());

                // Set again on each bind so the tap uses this row's current book.
                parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, BookDetailsActivity.class);
                        // The id is passed under the key "bookId", and the receiving screen must
                        // read the same key.
                        intent.putExtra("bookId", item.getId());
                        activity.startActivity(intent);
                    }
                });
            }
        }
    }
}
