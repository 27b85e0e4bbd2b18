/*
 * RecyclerView adapter that shows an optional post header at adapter position 0, followed by one
 * row per comment, and handles the row actions that each CommentViewHolder reports back.
 * bindHolder registers the adapter as the holder's listener and tags each row with its comment
 * index. onActionClick and onReplyClick read indexes back from view tags and pick the comment.
 * Likes go to the server and change the comment and its views only on success. Deletions go
 * through a confirm menu, then update the comment list or reply list, decrement the counters and
 * notify the owner through Listener.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.bus.ProgressInfo;
import com.dorreza.primarylibrary.commentlibrary.bus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.bus.TimerState;
import com.dorreza.primarylibrary.commentlibrary.listener.DeleteConfirmListener;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookLikeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LikeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.CommentViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.MoreReplyInfoActivity;
import com.dorreza.primarylibrary.commentlibrary.util.AnimationHelper;
import com.dorreza.primarylibrary.commentlibrary.util.ClickGuard;
import com.dorreza.primarylibrary.commentlibrary.util.CommentActionHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter implements CommentViewHolder.CommentItemListener {
    private Activity activity;
    private List<CommentVo> comments = new ArrayList<>();
    private int type; //表示评论类型
    private boolean showDivider;
    /**
     * Optional owner callback; every use is null-checked, so actions still run without one.
     */
    private Listener listener;

    /**
     * Both callbacks receive comment indexes that exclude the header offset. onCommentDeleted
     * fires after a confirmed comment or reply removal.
     */
    public interface Listener{
        void onReplyClick(int position, CommentVo comment);
        void onCommentDeleted();
    }

    /**
     * When non-null, the post occupies row 0 and shifts every comment row down by one. It also
     * supplies the account that comment deletion needs and the commentNo counter.
     */
    private PostsVo posts;

    public CommentAdapter(Activity activity,  int type, PostsVo posts, boolean showDivider) {
        this.showDivider = showDivider;
        this.type = type;
        this.posts = posts;
        this.activity = activity;
    }

    /**
     * Sends likeType 2 when the comment's status is 1 and likeType 1 otherwise. Only a successful
     * response flips the local state, so failures leave the comment and its views unchanged.
     */
    private void toggleLike(Activity activity, final CommentVo comment, final View view){
        BookLikeReq req = new BookLikeReq();
        req.id = comment.id;
        req.contentType = comment.commentType;
        if(comment.getLikeStatus() == 1){
            req.likeType = 2;
        }else{
            req.likeType = 1;
        }

        CommonAppModel.bookLike(activity, req, new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo result) {
                onLikeResponse((LikeResponseVo)result);
            }

            @Override
            public void onFailed(Exception e, String msg) {

            }

            // Example: likeStatus 1 with likeNo 5 becomes status 2 with likeNo 4, the unliked icon
            // and the text "4". Going from 1 like to 0 shows the "点赞" label instead of a number.
            public void onLikeResponse(LikeResponseVo result){
                if(result.isSuccess()){
                    // Both views are looked up inside the clicked view, so it must contain
                    // zanImgId and zanTxtId.
                    ImageView iv = (ImageView) view.findViewById(R.id.zanImgId);
                    TextView zanTxt = (TextView)view.findViewById(R.id.zanTxtId);

                    if(comment.likeStatus == 1){
                        comment.likeStatus = 2;
                        comment.likeNo--;
                        iv.setBackgroundResource(R.drawable.icon_like_s);
                    }else{
                        comment.likeStatus = 1;
                        comment.likeNo++;
                        iv.setBackgroundResource(R.drawable.icon_liked_s);
                        AnimationHelper.startPulseAnimation(iv);
                    }

                    if(comment.likeNo == 0){
                        zanTxt.setText("点赞");
                    }else{
                        zanTxt.setText("" + comment.likeNo);
                    }

                }
            }
        });
    }

    /**
     * Does nothing unless the comment, the post and the post's account are all non-null. The
     * account is attached to the comment before the menu opens, and the menu opens only when
     * ClickGuard.canClick() allows it.
     */
    private void deleteComment(final CommentVo comment, final int position){
        if(comment!=null) {
            AccountVo accountVo = null;
            if (posts != null) {
                accountVo = posts.getAccountVo();
            }

            if (accountVo != null) {
                comment.postAccountVo = accountVo;

                if (ClickGuard.canClick()) {
                    CommentActionHelper.showPostMenu(comment, activity, new DeleteConfirmListener() {
                        @Override
                        public void onConfirm() { //确定刪除该条评论
                            // Removes by object rather than index and decrements the post's count.
                            // The adapter does not refresh RecyclerView here; the owner learns of
                            // the change through onCommentDeleted.
                            comments.remove(comment);
                            posts.commentNo--;
                            if (listener != null) {
                                listener.onCommentDeleted();
                            }

                            // Two RxBus events follow, one carrying the post id and one the
                            // deleted comment id, both with the value 4 set.
                            TimerState timerState = new TimerState();
                            timerState.setElapsed(4);
                            timerState.setTimestamp(posts.getId());
                            RxBus.getInstance().post(timerState);

                            ProgressInfo progressInfo = new ProgressInfo();
                            progressInfo.setPosition(4);
                            progressInfo.setId(comment.getId());
                            RxBus.getInstance().post(progressInfo);
                        }

                        @Override
                        public void onCancel() {//不刪除评论的话，点击“回复”
                            if (listener != null) {
                                listener.onReplyClick(position, comment);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * position indexes the comment's replyVoArr, not the comment list, and adapter belongs to the
     * clicked reply list. On confirm, replyNo drops by one, the reply is removed by object, the
     * owner is told, and only that reply list is refreshed.
     */
    private void deleteReply(final CommentVo c, final int position, final BaseAdapter adapter){
        final ReplyVo reply = c.replyVoArr.get(position);
        if(reply!=null){
            reply.issAccountVo = c.getAccountVo();
        }

        int type = ContentTypeEnum.POSTINGS_REPLY.getNo();

        CommentActionHelper.showReplyMenu(reply, activity, type, new DeleteConfirmListener() {
            @Override
            public void onConfirm() {
                c.replyNo--;
                c.getReplyVoArr().remove(reply);
                if(listener!=null){
                    listener.onCommentDeleted();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Guards every comment lookup done by position. A null list counts as empty.
     */
    private boolean isInRange(int index) {
        return comments != null && index >= 0 && index < comments.size();
    }

    @Override
    public int getItemCount() {
        // With a post and 3 comments, the count is 4: one header plus three comment rows.
        int count = comments != null ? comments.size() : 0;
        count += posts != null ? 1 : 0;
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to type 1 only when a post exists. Other positions lose the header
        // offset and become type 2 if they index a comment; for example, position 3 with a post
        // maps to comment 2.
        int viewType;
        if (position == 0 && posts != null) {
            viewType = 1; // post header
        } else {
            position -= posts != null ? 1 : 0;
            // Positions outside the comment list fall back to the base type, which createHolder
            // does not handle.
            viewType = isInRange(position) ?  2 : super.getItemViewType(position); // 2: comment item
        }
        return viewType;
    }

    /**
     * Both layouts use CommentViewHolder and pass it viewType. Any other type returns null.
     */
    public CommentViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = null;

        CommentViewHolder holder = null;

        switch(viewType){
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_comment_head_info, parent, false);
                holder = new CommentViewHolder(v, viewType, activity);
                break;
            case 2:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_new_comment, parent, false);
                holder = new CommentViewHolder(v, viewType, activity);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CommentViewHolder)holder, position);
    }

    @Override
    public void onActionClick(View view) {
        // The tag holds the comment index without the header offset, so it indexes comments
        // directly. An index outside the list makes get throw before any branch runs.
        int position = (int) view.getTag();
        CommentVo comment = comments.get(position);
        if (view.getId() == R.id.replyTxtId) {
            if (listener != null) {
                listener.onReplyClick(position, comment);
            }
        } else if (view.getId() == R.id.zanViewId) {
            toggleLike(activity, comment, view);
        }else if(view.getId() == R.id.reply_more){
            if(comment!=null) {
                Intent intent = new Intent(activity, MoreReplyInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("COMMENTVO_DATA", comment);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        }else if(view.getId() == R.id.rootViewId){ //刪除評論
            deleteComment(comment, position);
        }
    }

    @Override
    public void onReplyItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reply deletion is only offered for the reply_list view, and only to users whose type is
        // not 0 or who canManage. The list's own tag holds the owning comment's index.
        if(parent.getId() == R.id.reply_list
                && (UserManager.getInstance().getUserType() != 0 || UserManager.getInstance().canManage())){
            int pos = (int) parent.getTag();
            deleteReply(comments.get(pos), position, (BaseAdapter) parent.getAdapter());
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Type 2 positions are shifted back by the header before lookup. The listener and tag are set
     * on every bind because recycled holders may have shown another comment.
     */
    public void bindHolder (CommentViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                holder.bindPost(posts);
                break;
            case 2:
                position -= (posts != null) ? 1 : 0;
                if (isInRange(position)) {
                    holder.bindComment(comments.get(position), position, showDivider);
                    holder.setListener(this);
                    holder.itemView.setTag(position);
                }
                break;
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy and ignores null. Nothing is refreshed
     * here.
     */
    public void setComments(List<CommentVo> comments) {
        if(null != comments) {
            this.comments = comments;
        }
    }

    /**
     * Only bumps the post's counter; no row is refreshed.
     */
    public void increaseCommentCount() {
        if (posts != null) {
            posts.commentNo++;
        }
    }

}
