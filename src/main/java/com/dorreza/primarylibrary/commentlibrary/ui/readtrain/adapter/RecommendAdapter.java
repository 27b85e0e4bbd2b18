/*
 * Shows recommendation themes in a RecyclerView, each row holding a title, an optional remark and
 * at most two of the theme's ActivityBookListVo books side by side. onBindViewHolder shows the
 * theme label only on the first row and then calls setViewData, which resets the holder's paging
 * state from the theme's book list and shows the first page. When a theme has more than two books,
 * a switch text steps through pages of two with wraparound, through nextBooks and bindBooks. Each
 * book's checkbox is restored from SelectedBookCache, and its changes and cover taps go to the two
 * listener interfaces.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RecomendBookListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.SelectedBookCache;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<RecomendBookListVo> recommends;
    private OnViewClickListener clickListener;
    private OnCheckedChangeListener checkListener;
    private Context context;

    public RecommendAdapter(Context context) {
        this.context = context;
    }

    /**
     * Receives taps on a book's cover area; the view's tag holds that ActivityBookListVo.
     */
    public interface OnViewClickListener{
        void onClick4(View view);
    }

    /**
     * Receives checkbox changes from any book in any row; the checkbox's tag holds the book.
     */
    public interface OnCheckedChangeListener{
        void onCheckedChanged2(CompoundButton compoundButton, boolean boo);
    }

    @Override
    public int getItemCount() {
        return recommends != null ? recommends.size() : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                Res.LayoutResIds.lv_item_readtrain_recommend, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // This runs on every bind because holders are recycled: a holder first bound at position 0
        // would otherwise keep the theme label at later positions.
        if(holder instanceof RecommendViewHolder){
            ((RecommendViewHolder) holder).setThemeVisible(position);
        }
        holder.setViewData(recommends.get(position));
    }

    public void setCheckListener(OnCheckedChangeListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setOnItemClickListener(final OnViewClickListener click){
        clickListener = click;
    }

    public void setData(List<RecomendBookListVo> recommends){
        this.recommends = recommends;
        notifyDataSetChanged();
    }

    /**
     * Each holder keeps its own paging state; since the holder is rebound to other themes while
     * scrolling, setViewData resets that state on every bind.
     */
    class RecommendViewHolder extends BaseViewHolder {

        private List<ActivityBookListVo> books;
        /**
         * Number of the page last shown, counting pairs from 1; 0 means nothing shown yet or the
         * odd last book was just shown.
         */
        private int pageIndex = 0;

        /**
         * Set from books in setViewData: pairCount is the number of full pairs and oddCount is 1
         * when one book is left over. nextBooks reads all three, so setViewData must run first.
         */
        int bookCount = 0;
        int pairCount = 0;
        int oddCount = 0;

        private TextView titleText;
        private TextView remarkText;
        private View leftItem;
        private View rightItem;
        private TextView switchText;
        private TextView themeText;

        public RecommendViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(Res.IdResIds.titleNameId);
            remarkText = (TextView) view.findViewById(Res.IdResIds.bookDetailId);
            leftItem = view.findViewById(Res.IdResIds.itemParent1Id);
            rightItem = view.findViewById(Res.IdResIds.itemParent2Id);
            switchText = (TextView) view.findViewById(Res.IdResIds.switchTxtId);
            themeText = (TextView) view.findViewById(Res.IdResIds.themeTxtId);
        }


        // Next page of up to two books, wrapping back to the first page
        private List<ActivityBookListVo> nextBooks(){

            // For 5 books (pairCount 2, oddCount 1), successive calls return books 0-1, then 2-3,
            // then the lone book 4 with pageIndex reset to 0, then 0-1 again. For 4 books, the
            // call after 2-3 sets pageIndex to 1 and returns 0-1 directly. With no books it
            // returns null, which bindBooks turns into two hidden items.
            List<ActivityBookListVo> subSet = null;
            if(bookCount > 0){

                pageIndex++;
                if(pageIndex > pairCount){

                    if(oddCount > 0){
                        // subList returns a view backed by books, not a copy, holding just the
                        // last book.
                        subSet = books.subList(pairCount*2, bookCount);
                        pageIndex = 0;
                    }else{
                        // With no odd book, wrapping skips page 0 and lands straight on page 1,
                        // the first pair.
                        pageIndex = 1;
                        subSet = books.subList(0, 2);
                    }

                }else{
                    subSet = books.subList((pageIndex-1)*2, pageIndex*2);
                }

            }
            return subSet;
        }


        private void bindBook(ActivityBookListVo bookVo, View view){
            // Both item containers use the same child ids, so each lookup is scoped to the given
            // container; the lookups run on every bind because the holder caches only the two
            // containers.
            TextView nameText = (TextView) view.findViewById(Res.IdResIds.nameTxtId);
            ImageView coverImage = (ImageView) view.findViewById(Res.IdResIds.coverImgId);
            TextView borrowNoText = (TextView) view.findViewById(Res.IdResIds.borrowNoTxtId);
            TextView labelText = (TextView) view.findViewById(Res.IdResIds.labelTxtId);
            TextView readingMsgText = (TextView) view.findViewById(Res.IdResIds.readingMsgTxtId);
            CheckBox readCheck = (CheckBox) view.findViewById(Res.IdResIds.readCheckId);
            View coverView = view.findViewById(Res.IdResIds.parentViewId);

            coverView.setTag(bookVo);
            coverView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    if(clickListener != null){
                        clickListener.onClick4(view);
                    }

                }
            });

            nameText.setText(bookVo.getName());
            UiUtil.loadCoverImage(coverImage, bookVo.getCoverUrl());
            // The borrow number view is hidden in this list on every bind.
            borrowNoText.setVisibility(View.GONE);

            String bookReadingMsg = bookVo.getBookReadingNewMsg();
            if(!TextUtils.isEmpty(bookReadingMsg)){
                readingMsgText.setText(bookReadingMsg);
            }else{
                readingMsgText.setText("");
            }

            if(bookVo.getBookLabelStr() != null && bookVo.getBookLabelStr().size() > 0){
                labelText.setText(bookVo.getBookLabelStr().get(0));
            }else{
                labelText.setText("");
            }


            // The id becomes a String because the selection cache is looked up by text.
            final String bookId = ""+bookVo.getId();
            readCheck.setTag(bookVo);
            // The listener is attached before setChecked runs, so a state change made by
            // setChecked during binding also reaches checkListener; the tag lets the listener find
            // the book.
            readCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(checkListener != null){
                        checkListener.onCheckedChanged2(compoundButton, b);
                    }
                }
            });
            // The tick comes from the selection cache by book id, so a container reused for
            // another book or page shows that book's own state.
            if(SelectedBookCache.getInstance().contains(bookId)){
                readCheck.setChecked(true);
            }else{
                readCheck.setChecked(false);
            }

        }

        private void bindBooks(List<ActivityBookListVo> subSet){

            if(subSet != null){
                int size = subSet.size();
                // One book hides the right container and two show both. Any other size leaves
                // visibility unchanged, but nextBooks never returns an empty list or more than two
                // books.
                if(size == 1){
                    leftItem.setVisibility(View.VISIBLE);
                    rightItem.setVisibility(View.GONE);
                }else if(size == 2){
                    leftItem.setVisibility(View.VISIBLE);
                    rightItem.setVisibility(View.VISIBLE);
                }
                for(int i = 0;i < size; i++){
                    ActivityBookListVo bookVo = subSet.get(i);
                    if(i == 0){
                        bindBook(bookVo, leftItem);
                    }else if(i == 1){
                        bindBook(bookVo, rightItem);
                    }
                }
            }else{
                // Null means the theme has no books, so both containers are hidden.
                leftItem.setVisibility(View.GONE);
                rightItem.setVisibility(View.GONE);
            }
        }


        public void setThemeVisible(int position){
            // Only the first row shows the theme label, which heads the whole list.
            int vis = position == 0 ? View.VISIBLE : View.GONE;
            themeText.setVisibility(vis);
        }

        @Override
        public void setViewData(Object obj) {
            if(obj != null && obj instanceof  RecomendBookListVo){
                RecomendBookListVo themeBooks = (RecomendBookListVo) obj;
                titleText.setText(themeBooks.getTitle());

                // An empty or missing remark hides the view, so a recycled row does not keep
                // another theme's remark.
                if(TextUtils.isEmpty(themeBooks.getRemark())){
                    remarkText.setVisibility(View.GONE);
                }else{
                    remarkText.setVisibility(View.VISIBLE);
                    remarkText.setText(themeBooks.getRemark());
                }

                books = themeBooks.getRecomendBookListArr();
                // pageIndex goes back to 0 so the first nextBooks call shows the first page of the
                // new theme; for example, 3 books give pairCount 1 and oddCount 1.
                pageIndex = 0;
                bookCount = books != null ? books.size() : 0;
                pairCount = bookCount / 2;
                oddCount = bookCount % 2;

                // The switch appears only when there is more than one page; with exactly two books
                // the only page is already showing. Its click listener calls nextBooks on this
                // holder, so it pages through the theme most recently bound to it.
                if(books != null && books.size() > 2){
                    switchText.setVisibility(View.VISIBLE);
                    switchText.setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View view) {
                            bindBooks(nextBooks());
                        }
                    });
                }else{
                    switchText.setVisibility(View.GONE);
                }

                // Shows the first page right away; with no books this passes null and hides both
                // items.
                bindBooks(nextBooks());

            }
        }
    }

}
