/*
 * Shows one comment followed by its replies in a RecyclerView. Position 0 holds the comment and
 * positions 1 to n hold the replies in list order. setComment installs the CommentVo and forces a
 * full rebind. getItemViewType maps each position to type 1 (comment) or type 2 (reply), and
 * createItemViewHolder and bindViewHolder both branch on that type. The comment row sends like or
 * unlike requests through CommonAppModel, updates the shared CommentVo on success and posts a
 * ReplyTimer on RxBus. Reply rows open a menu through CommentActionHelper, and confirmed choices
 * go to the ReplyClickListener, as does the comment row's reply button.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res.DrawableResIds;
import com.dorreza.primarylibrary.Res.IdResIds;
import com.dorreza.primarylibrary.Res.LayoutResIds;
import com.dorreza.primarylibrary.commentlibrary.listener.DeleteConfirmListener;
import com.dorreza.primarylibrary.commentlibrary.bus.ReplyTimer;
import com.dorreza.primarylibrary.commentlibrary.bus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.SexTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookLikeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LikeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.util.AnimationHelper;
import com.dorreza.primarylibrary.commentlibrary.util.CommentActionHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

public class CommentReplyAdapter extends RecyclerView.Adapter {
    /**
     * The single comment on display. Its reply list backs positions 1 and up, and the like handler
     * reads and changes it directly. getItemCount reads its reply list directly, so setComment
     * must be called before the list asks for a count.
     */
    private CommentVo comment;
    private Activity activity;
    /**
     * Optional. Every call site checks it for null, so clicks are dropped until setReplyListener
     * is called.
     */
    private ReplyClickListener replyListener;

    public CommentReplyAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * True only when a reply list exists and the index falls inside it. For a list of 3 replies,
     * indices 0 to 2 pass, while 3 and -1 fail.
     */
    private boolean isValidReplyIndex(int replyItemPos) {
        return comment.getReplyVoArr() != null
                && replyItemPos >= 0
                && replyItemPos < comment.getReplyVoArr().size();
    }

    @Override
    public int getItemCount() {
        // One row per reply plus one for the comment itself. A null reply list still gives a count
        // of 1, so the comment row shows. For example, 3 replies give 4 rows.
        return ((comment.getReplyVoArr() != null) ? comment.getReplyVoArr().size() : 0) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Traced with 3 replies: position 0 gives type 1. Position 2 shifts to reply index 1 and
        // gives type 2. Position 4 shifts to 3, fails the range check and falls back to the
        // superclass default type.
        int itemType;
        if (comment != null && position == 0)
            itemType = 1;
        else {
            // The shift applies only when a comment occupies row 0, so the remaining positions
            // line up with reply indices.
            if (comment != null)
                position--;
            if (isValidReplyIndex(position))
                itemType = 2;
            else
                itemType = super.getItemViewType(position);
        }
        return itemType;
    }

    public void setComment(CommentVo comment) {
        this.comment = comment;
        // Rebinds everything, because the header row and every reply row depend on the new
        // comment.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder)holder, position);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Type 1 inflates the comment layout. Every other type, including the fallback default,
        // gets a reply row.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutResIds.item_list_new_comment, parent, false);
            holder = new CommentViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutResIds.item_list_comment_reply, parent, false);
            holder = new ReplyViewHolder(itemView);
        }
        return holder;
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        // Derives the type again from the position, so the holder built for that type receives the
        // matching data object.
        switch (getItemViewType(position)) {
            case 1:
                holder.setViewData(comment);
                break;
            case 2:
                // Turns the adapter position back into a reply index (position 1 becomes index 0)
                // before the range check. An index out of range leaves the holder showing whatever
                // it last bound.
                if (comment.getReplyVoArr() != null)
                    position--;
                if (isValidReplyIndex(position))
                    holder.setViewData(comment.getReplyVoArr().get(position));
                break;
            default:
                break;
        }
    }

    /**
     * Holders read the field when a click happens, so a listener set later takes effect without a
     * rebind.
     */
    public void setReplyListener(ReplyClickListener replyListener) {
        this.replyListener = replyListener;
    }


    // 评论 item
    class CommentViewHolder extends BaseViewHolder implements View.OnClickListener {
        private LinearLayout rootLayout;
        private TextView nicknameText;
        private ImageView avatarImage;
        private TextView timeText;
        private TextView contentText;
        private TextView fromText;
        private LinearLayout replyLayout;
        private MeasureListView replyList;
        private RelativeLayout likeLayout;
        private TextView replyMoreText;
        private ImageView likeIcon;
        private TextView likeCountText;
        private TextView replyCountText;

        public CommentViewHolder(View view) {
            super(view);

            rootLayout = (LinearLayout)view.findViewById(IdResIds.rootViewId);
            avatarImage = (ImageView)view.findViewById(IdResIds.book_item_image);
            nicknameText = (TextView)view.findViewById(IdResIds.comment_nike);
            timeText = (TextView)view.findViewById(IdResIds.comment_time);
            contentText = (TextView)view.findViewById(IdResIds.comment_info);
            replyLayout = (LinearLayout)view.findViewById(IdResIds.reply_layout);
            // The nested reply area stays hidden on the comment row, because replies appear as
            // separate rows of this adapter.
            replyLayout.setVisibility(View.GONE);
            replyList = (MeasureListView) view.findViewById(IdResIds.reply_list);
            replyMoreText = (TextView)view.findViewById(IdResIds.reply_more);
            fromText = (TextView)view.findViewById(IdResIds.tv_from);
            likeLayout = (RelativeLayout)view.findViewById(IdResIds.zanViewId);
            likeIcon = (ImageView)view.findViewById(IdResIds.zanImgId);
            likeCountText = (TextView)view.findViewById(IdResIds.zanTxtId);
            replyCountText = (TextView)view.findViewById(IdResIds.replyTxtId);
            // Only the like area and the reply count text are clickable. Both go to onClick, which
            // tells them apart by view id.
            likeLayout.setOnClickListener(this);
            replyCountText.setOnClickListener(this);
        }

        @Override
        public void setViewData(Object data) {
            // Ignores anything that isn't a CommentVo and leaves the previous content in place.
            if (data == null || !(data instanceof CommentVo))
                return;
            CommentVo comment = (CommentVo) data;
            nicknameText.setText(comment.accountVo.nickname);
            contentText.setText(comment.content);
            timeText.setText(comment.time);
            // Male accounts get one default avatar placeholder, and every other sex value gets the
            // other.
            if (comment.accountVo.sexType == SexTypeEnum.MALE.getNo()){
                UiUtil.loadCoverImageWithPlaceholder(avatarImage, comment.accountVo.headUrl, DrawableResIds.defaul_head);
            } else{
                UiUtil.loadCoverImageWithPlaceholder(avatarImage, comment.accountVo.headUrl, DrawableResIds.female_3x_20160409_lf);
            }
            // A zero count shows a text label instead of the number. Any other count is printed as
            // it is.
            if(comment.replyNo == 0){
                replyCountText.setText("回复");
            } else {
                replyCountText.setText("" + comment.replyNo);
            }
            if(comment.likeNo == 0){
                likeCountText.setText("点赞");
            } else {
                likeCountText.setText("" + comment.likeNo);
            }
            // A likeStatus of 1 shows the liked icon. Any other value shows the not-liked icon.
            if (comment.likeStatus == 1) {
                likeIcon.setBackgroundResource(DrawableResIds.icon_liked_s);
            } else {
                likeIcon.setBackgroundResource(DrawableResIds.icon_like_s);
            }
        }

        /**
         * Works on the adapter's comment field, not on the object passed to setViewData, so it
         * depends on setComment having installed the comment shown. The view passed in is the
         * clicked like area, and after the response the icon and count are looked up inside it.
         */
        private void onLikeClicked(final View itemView) {
            BookLikeReq req = new BookLikeReq();
            req.id = comment.id;
            req.contentType = comment.commentType;
            // Chosen from the state before the request: likeType 2 is sent when likeStatus is 1,
            // and 1 otherwise.
            if(comment.getLikeStatus() == 1){
                req.likeType = 2;
            } else {
                req.likeType = 1;
            }

            CommonAppModel.bookLike(activity, req, new HttpResultListener() {
                @Override
                public void onSuccess(BaseResponseVo response) {
                    handleLikeResponse((LikeResponseVo)response);
                }

                // A failure leaves both the comment and the row unchanged.
                @Override
                public void onFailed(Exception e, String errorContent) {

                }

                public void handleLikeResponse(LikeResponseVo response){
                    // An unsuccessful response returns before anything changes, so the UI only
                    // flips after the server accepts the request.
                    if(!response.isSuccess())
                        return;
                    ImageView likeIcon = (ImageView)itemView.findViewById(IdResIds.zanImgId);
                    TextView likeCountText = (TextView)itemView.findViewById(IdResIds.zanTxtId);
                    // Worked out from the likeStatus before the flip, so it matches the likeType
                    // sent in the request. For example, a liked comment with 5 likes becomes
                    // status 2 with 4 likes, and likeType 2.
                    int likeType = 1;
                    if (comment.likeStatus == 1) {
                        comment.likeStatus = 2;
                        --comment.likeNo;
                        likeIcon.setBackgroundResource(DrawableResIds.icon_like_s);
                        likeType = 2;
                    } else {
                        comment.likeStatus = 1;
                        ++comment.likeNo;
                        likeIcon.setBackgroundResource(DrawableResIds.icon_liked_s);
                        // The pulse plays only when a like is added.
                        AnimationHelper.startPulseAnimation(likeIcon);
                    }
                    if(comment.likeNo == 0){
                        likeCountText.setText("点赞");
                    } else {
                        likeCountText.setText("" + comment.likeNo);
                    }
                    // 更新数据
                    ReplyTimer replyTime=new ReplyTimer();
                    // Lets other RxBus subscribers update their copy of this comment. index
                    // carries the like type (1 added, 2 removed) and time carries the comment id.
                    replyTime.setIndex(likeType);
                    replyTime.setTime(comment.getId());
                    RxBus.getInstance().post(replyTime);
                }
            });
        }

        @Override
        public void onClick(View view) {
            // Dispatches by the clicked view's id. Clicks from any other id do nothing.
            int resId = view.getId();
            if (resId == IdResIds.zanViewId) {
                onLikeClicked(view);
            } else if (resId == IdResIds.replyTxtId) {
                // The reply button only notifies the listener, and the adapter opens nothing
                // itself.
                if(replyListener != null)
                    replyListener.onReplyButtonClick();
            }

        }
    }

    // 评论的回复 item
    class ReplyViewHolder extends BaseViewHolder {
        private LinearLayout contentLayout;
        private TextView nicknameText;
        private TextView timeText;
        private TextView contentText;
        private ImageView avatarImage;

        public ReplyViewHolder(View itemView) {
            super(itemView);

            contentLayout = (LinearLayout)itemView.findViewById(IdResIds.rootViewId);
            avatarImage = (ImageView)itemView.findViewById(IdResIds.book_item_image);
            nicknameText = (TextView)itemView.findViewById(IdResIds.comment_nike);
            timeText = (TextView)itemView.findViewById(IdResIds.comment_time);
            contentText = (TextView)itemView.findViewById(IdResIds.comment_info);
        }

        /**
         * Attaches the parent comment's account to the reply as issAccountVo before the menu
         * opens, so the menu receives both. The listener hears only about a confirmed choice, and
         * cancelling does nothing.
         */
        private void showReplyMenu(final ReplyVo reply) {
            if (reply != null)
                reply.issAccountVo = comment.accountVo;
            // Every reply menu opens with the POSTINGS_REPLY content type.
            int contentType = ContentTypeEnum.POSTINGS_REPLY.getNo();
            CommentActionHelper.showReplyMenu(reply, activity, contentType, new DeleteConfirmListener() {
                @Override
                public void onConfirm() {
                    if (replyListener != null)
                        replyListener.onReplyItemClick(reply);
                }

                @Override
                public void onCancel() {

                }
            });
        }

        @Override
        public void setViewData(Object data) {
            // Ignores anything that isn't a ReplyVo, so a recycled row keeps its earlier content.
            if (data == null || !(data instanceof ReplyVo))
                return;

            final ReplyVo reply = (ReplyVo) data;

            if (reply.accountVo.sexType == SexTypeEnum.MALE.getNo()){
                UiUtil.loadCoverImageWithPlaceholder(avatarImage, reply.accountVo.headUrl, DrawableResIds.defaul_head);
            } else{
                UiUtil.loadCoverImageWithPlaceholder(avatarImage, reply.accountVo.headUrl, DrawableResIds.female_3x_20160409_lf);
            }
            // Replaced on every bind and captures the final reply, so a recycled row opens the
            // menu for the reply it now shows.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReplyMenu(reply);
                }
            });
            nicknameText.setText(reply.accountVo.nickname);
            contentText.setText(reply.content);
            timeText.setText(reply.getTime());
        }
    }

    /**
     * onReplyItemClick receives a reply whose menu choice was confirmed. onReplyButtonClick fires
     * when the reply count on the comment row is tapped.
     */
    public interface ReplyClickListener {
        void onReplyItemClick(ReplyVo reply);
        void onReplyButtonClick();
    }
}
