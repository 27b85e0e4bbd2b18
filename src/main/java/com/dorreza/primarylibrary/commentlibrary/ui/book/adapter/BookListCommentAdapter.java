/*
 * Shows comments on a book list in a RecyclerView. setComments replaces the list and redraws, and
 * setListener registers a callback for taps on a whole comment row. Each row shows the author's
 * avatar, nickname, time and text, with the text first limited to two lines. After layout, a
 * one-shot pre-draw check shows the expand toggle only when the text runs past two lines, and
 * tapping the toggle switches between the full text and two lines. Tapping elsewhere on the row
 * passes its comment to the listener, if one is set.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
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
import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListCommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.SexTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.List;

public class BookListCommentAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Null until setComments is first called, so getItemCount reports zero rows until then.
     */
    private List<BookListCommentVo> comments;
    /**
     * Optional. While it is null, row taps do nothing.
     */
    private OnCommentClickListener listener;

    public BookListCommentAdapter(Activity act){
        activity = act;
    }

    @Override
    public int getItemCount() {
        return comments != null ? comments.size() : 0;
    }

    public  BaseViewHolder createHolder(ViewGroup viewGroup, int i){
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(Res.LayoutResIds.item_booklist_comment, viewGroup, false);
        BookListCommentHolder viewHolder = new BookListCommentHolder(view);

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

    /**
     * Callback for taps on a comment row. It receives the comment bound to that row.
     */
    public interface OnCommentClickListener{
        void onCommentClick(BookListCommentVo comment);
    }

    public  void bindHolder(BaseViewHolder holder, int index){
        holder.setViewData(comments.get(index));
    }

    public void setListener(OnCommentClickListener l){
        listener = l;
    }

    public void setComments(List<BookListCommentVo> cs){
        comments = cs;
        notifyDataSetChanged();
    }

    /**
     * Finds its child views once and rebinds text, avatar and click handlers each time it shows a
     * comment.
     */
    class BookListCommentHolder extends BaseViewHolder{
        private LinearLayout rootLayout;
        private ImageView coverImage;
        private TextView  nickText, timeText, infoText, expandText;

        public BookListCommentHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(Res.IdResIds.rootViewId);
            coverImage = (ImageView) itemView.findViewById(Res.IdResIds.book_item_image);
            nickText = (TextView) itemView.findViewById(Res.IdResIds.comment_nike);
            timeText = (TextView) itemView.findViewById(Res.IdResIds.comment_time);
            infoText = (TextView) itemView.findViewById(Res.IdResIds.comment_info);
            expandText = (TextView) itemView.findViewById(Res.IdResIds.bd_all_txt);
        }

        @Override
        public void setViewData(Object data) {
            if(data != null && data instanceof BookListCommentVo){
                final BookListCommentVo vo = (BookListCommentVo)data;
                // With no account attached, the avatar and nickname are left as they were.
                if(vo.getAccountVo() != null){
                    AccountVo va = vo.getAccountVo();

                    // A male sex type uses one placeholder avatar and any other value uses the
                    // other, shown while the head image URL loads.
                    if(va.sexType == SexTypeEnum.MALE.getNo()){
                        UiUtil.loadCoverImageWithPlaceholder( coverImage, va.headUrl, Res.DrawableResIds.defaul_head);
                    }
                    else {
                        UiUtil.loadCoverImageWithPlaceholder( coverImage, va.headUrl, Res.DrawableResIds.female_3x_20160409_lf);
                    }

                    if(!TextUtils.isEmpty(va.nickname)){
                        nickText.setText(va.nickname);
                    }
                }

                if(!TextUtils.isEmpty(vo.getContent())){
                    infoText.setText(vo.getContent());
                }
                else {
                    infoText.setText("");
                }
                if(!TextUtils.isEmpty(vo.getTime())){
                    timeText.setText(vo.getTime());
                }
                else {
                    timeText.setText("");
                }
                // Every bind starts collapsed at two lines with the expand label, even if this
                // recycled view was expanded for an earlier comment.
                infoText.setMaxLines(2);
                expandText.setText("全文");

                // The line count is known only after layout, so the check waits for the next
                // pre-draw, after the text and limit just set have been measured.
                infoText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removing itself first makes the check run once per bind instead of on
                        // every frame.
                        infoText.getViewTreeObserver().removeOnPreDrawListener(this);

                        String content = infoText.getText().toString();
                        if(TextUtils.isEmpty(content)){
                            expandText.setVisibility(View.GONE);
                        }
                        else {
                            // Example: text laid out on 3 lines shows the toggle, while text on 2
                            // lines hides it.
                            int line = infoText.getLineCount();
                            if(line > 2){
                                expandText.setVisibility(View.VISIBLE);
                            }
                            else{
                                expandText.setVisibility(View.GONE);
                            }
                        }

                        // Returning false cancels this frame's drawing, so the next frame reflects
                        // the toggle's new visibility.
                        return false;
                    }
                });

                expandText.setOnClickListener(new View.OnClickListener() {
                    // getMaxLines needs API level 16, which this annotation marks.
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(View view) {
                        // A limit of 1000 marks the expanded state and any other limit counts as
                        // collapsed. One tap expands to 1000 lines and switches the label, and the
                        // next tap returns to two lines.
                        if(infoText.getMaxLines() != 1000){
                            expandText.setText("收起");
                            infoText.setMaxLines(1000);
                        }
                        else {
                            expandText.setText("全文");
                            infoText.setMaxLines(2);
                        }
                    }
                });

                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The field is read at tap time, so a listener set after binding still
                        // receives this row's comment.
                        if(listener != null){
                            listener.onCommentClick(vo);
                        }
                    }
                });
            }
        }
    }
}
