/*
 * Shows one comment and its replies in a RecyclerView: row 0 holds the comment, and each later row
 * holds one reply taken from the comment's reply list. getItemViewType picks type 1 for the
 * comment row and 2 for a reply row. createItemViewHolder inflates the matching layout and holder,
 * and bindItem passes the CommentVo or ReplyVo to that holder's setViewData. The holders read the
 * adapter's comment, activity and replyListener fields directly. A like tap sends a request and
 * updates the counters on success. Reply taps and the reply counter are reported through
 * OnReplyActionListener. setComment must be called before the list is laid out, because
 * getItemCount reads the comment without checking for null.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.listener.DeleteConfirmListener;
import com.dorreza.primarylibrary.commentlibrary.bus.ReplyInfo;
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
     * Context for the like request and the reply menu, and the source of nothing else; it is set
     * once in the constructor.
     */
    private Activity activity;
    /**
     * The comment shown in row 0; its reply list supplies every row after it, and onLikeClick
     * updates its like fields in place.
     */
    private CommentVo comment;
    /**
     * Optional receiver for reply-counter taps and confirmed reply-menu actions; each call site
     * checks it for null first.
     */
    private CommentReplyAdapter.OnReplyActionListener replyListener;

    public CommentReplyAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * True only when position is a valid index into the reply list, so an absent list rejects
     * every position.
     */
    private boolean isValidReplyIndex(int position) {
        return (comment.getReplyVoArr() != null && position >= 0 && position < comment.getReplyVoArr().size());
    }

    /**
     * Type 1 gets the comment layout. Any other type, including 0 from getItemViewType's fallback,
     * gets the reply layout.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        BaseViewHolder holder = null;
        if (itemType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(Res.LayoutResIds.item_list_new_comment,parent,false);
            holder = new CommentReplyAdapter.CommentViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(Res.LayoutResIds.item_list_comment_reply,parent,false);
            holder = new CommentReplyAdapter.ReplyViewHolder(v);
        }
        return holder;
    }

    public void setReplyListener(CommentReplyAdapter.OnReplyActionListener replyListener) {
        this.replyListener = replyListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with a comment that has 3 replies: position 0 gives 1; position 2 is shifted to
        // reply index 1, which is valid, so it gives 2; position 4 is shifted to index 3, which is
        // out of range, so the super value is returned.
        int itemType = 0;
        if (comment != null && position == 0) {
            itemType = 1;
        } else {
            if (comment != null) {
                // Removes the comment row's offset so the position becomes an index into the reply
                // list.
                position--;
            }
            if (isValidReplyIndex(position)) {
                itemType = 2;
            } else {
                return super.getItemViewType(position);
            }
        }
        return itemType;
    }

    @Override
    public int getItemCount() {
        // Counts the comment's own row; with 3 replies the total is 4.
        int count = 1; //评论的问题

        if(comment.getReplyVoArr() != null) {
            count += comment.getReplyVoArr().size(); //加上回复个数
        }

        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        return createItemViewHolder(parent,itemType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder)holder,position);
    }

    /**
     * Replaces the shown comment and redraws every row, since both the header and the reply rows
     * come from it.
     */
    public void setComment(CommentVo comment) {
        this.comment = comment;
        notifyDataSetChanged();
    }

    /**
     * Asks getItemViewType again so the binding always follows the same row mapping used when the
     * holder was created.
     */
    public void bindItem(BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1: holder.setViewData(comment);break;
            case 2:
                int index = position;
                if(comment.getReplyVoArr()!= null) {
                    // Turns the adapter position into a reply index by removing the header row;
                    // the bounds check below skips binding when the index falls outside the list.
                    index--;
                }
                if (isValidReplyIndex(index)) {
                    holder.setViewData(comment.getReplyVoArr().get(index));
                }
                break;
        }
    }

    /**
     * Holder for the header row: it shows the comment's author, text, time and reply and like
     * counters, and handles taps on the like area and the reply counter.
     */
    class CommentViewHolder extends BaseViewHolder implements View.OnClickListener{


        private LinearLayout rootLayout;
        private ImageView avatar;
        private TextView nickname;
        private TextView time;
        private TextView info;
        private TextView fromText;
        private LinearLayout replyLayout;
        private MeasureListView replyList;
        private TextView replyMore;
        private RelativeLayout zanLayout;
        private ImageView zanImage;
        private TextView zanText;
        private TextView replyText;

        public CommentViewHolder(View view) {
            super(view);

            rootLayout = (LinearLayout)view.findViewById(Res.IdResIds.rootViewId);
            avatar = (ImageView)view.findViewById(Res.IdResIds.book_item_image);
            nickname = (TextView)view.findViewById(Res.IdResIds.comment_nike);
            time = (TextView)view.findViewById(Res.IdResIds.comment_time);
            info = (TextView)view.findViewById(Res.IdResIds.comment_info);

            replyLayout = (LinearLayout)view.findViewById(Res.IdResIds.reply_layout);
            replyLayout.setVisibility(View.GONE);
            replyList = (MeasureListView)view.findViewById(Res.IdResIds.reply_list);
            replyMore = (TextView)view.findViewById(Res.IdResIds.reply_more);
            fromText = (TextView)view.findViewById(Res.IdResIds.tv_from);


            zanLayout = (RelativeLayout)view.findViewById(Res.IdResIds.zanViewId);
            zanImage = (ImageView)view.findViewById(Res.IdResIds.zanImgId);
            zanText = (TextView)view.findViewById(Res.IdResIds.zanTxtId);
            replyText = (TextView)view.findViewById(Res.IdResIds.replyTxtId);

            // Both taps go to this holder's onClick, which tells them apart by view id.
            zanLayout.setOnClickListener(this);
            replyText.setOnClickListener(this);

        }

        /**
         * Toggles the like on the server. A liked comment (likeStatus 1) sends likeType 2, and any
         * other status sends likeType 1. Nothing changes locally until the request succeeds, and a
         * failure is ignored.
         */
        private void onLikeClick(final View likeView) {
            BookLikeReq likeReq = new BookLikeReq();
            likeReq.id = comment.id;
            likeReq.contentType = comment.commentType;
            if (comment.getLikeStatus() == 1) {
                likeReq.likeType = 2;
            } else {
                likeReq.likeType = 1;
            }

            CommonAppModel.bookLike(activity, likeReq, new HttpResultListener() {
                @Override
                public void onSuccess(BaseResponseVo responseVo) {
                    onLikeResponse((LikeResponseVo) responseVo);
                }

                @Override
                public void onFailed(Exception e, String serverMsg) {

                }

                // After a successful response this flips likeStatus between 1 and 2, moves likeNo
                // by one, swaps the icon and refreshes the count. It then posts a ReplyInfo on
                // RxBus with the comment id, where position 1 means now liked and 2 means now
                // unliked, so other screens can match the change.
                public void onLikeResponse(LikeResponseVo responseVo) {
                    if (responseVo.isSuccess()) {

                        // The views are looked up from the tapped like area rather than through
                        // the holder fields, so the update lands on the view that was clicked.
                        final ImageView zanImage = (ImageView) likeView.findViewById(Res.IdResIds.zanImgId);
                        final TextView zanText = (TextView) likeView.findViewById(Res.IdResIds.zanTxtId);
                        int position= 0;
                        if (comment.likeStatus == 1) {
                            comment.likeStatus = 2;
                            comment.likeNo -= 1;
                            zanImage.setBackgroundResource(Res.DrawableResIds.icon_like_s);
                            position=2;
                        } else {
                            comment.likeStatus = 1;
                            comment.likeNo += 1;
                            zanImage.setBackgroundResource(Res.DrawableResIds.icon_liked_s);
                            AnimationHelper.startPulseAnimation(zanImage);
                            position=1;
                        }

                        // A count of zero shows the text label instead of the number, matching
                        // setViewData.
                        if (comment.likeNo == 0) {
                            zanText.setText("点赞");
                        } else {
                            zanText.setText(comment.likeNo + "");
                        }
                        ReplyInfo replyInfo=new ReplyInfo();
                        replyInfo.setPosition(position);
                        replyInfo.setId(comment.getId().longValue());
                        RxBus.getInstance().post(replyInfo);
                    }
                }
            });
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();

            if (id == Res.IdResIds.zanViewId) {

                onLikeClick(view);

            } else if (id == Res.IdResIds.replyTxtId) {
                // A tap on the reply counter only notifies the listener, so the action depends on
                // whoever registered it.
                if (replyListener != null) {
                    replyListener.onMoreClick();
                }
            }
        }

        @Override
        public void setViewData(Object object) {
            if (object != null && object instanceof CommentVo) {
                // This local comment shadows the adapter field; onLikeClick and the reply rows use
                // the field instead.
                final CommentVo comment = (CommentVo) object;

                nickname.setText(comment.accountVo.nickname);
                info.setText(comment.content);
                time.setText(comment.time);


                // Male authors get the default head placeholder, and every other sexType gets the
                // female placeholder while the avatar loads.
                if (comment.accountVo.sexType == SexTypeEnum.MALE.getNo()) {
                    UiUtil.loadCoverImageWithPlaceholder(avatar, comment.accountVo.headUrl, Res.DrawableResIds.defaul_head);

                } else {
                    UiUtil.loadCoverImageWithPlaceholder(avatar, comment.accountVo.headUrl, Res.DrawableResIds.female_3x_20160409_lf);
                }

                // As with likes, zero shows the label and any other count shows the number.
                if (comment.replyNo == 0) {
                    replyText.setText("回复");
                } else {
                    replyText.setText(comment.replyNo + "");
                }

                if (comment.likeNo == 0) {
                    zanText.setText("点赞");
                } else {
                    zanText.setText(comment.likeNo + "");
                }

                if (comment.likeStatus == 1) {
                    zanImage.setBackgroundResource(Res.DrawableResIds.icon_liked_s);
                } else {
                    zanImage.setBackgroundResource(Res.DrawableResIds.icon_like_s);
                }
            }
        }
    }

    /**
     * Holder for a single reply row: it shows the reply author's avatar, name, text and time, and
     * opens the reply menu on tap.
     */
    class ReplyViewHolder extends BaseViewHolder {

        private LinearLayout rootLayout;
        private ImageView bookImage;
        private TextView nickname;
        private TextView time;
        private TextView info;


        public ReplyViewHolder(View view) {
            super(view);

            rootLayout = (LinearLayout)view.findViewById(Res.IdResIds.rootViewId);
            bookImage = (ImageView)view.findViewById(Res.IdResIds.book_item_image);
            nickname = (TextView)view.findViewById(Res.IdResIds.comment_nike);
            time = (TextView)view.findViewById(Res.IdResIds.comment_time);
            info = (TextView)view.findViewById(Res.IdResIds.comment_info);

        }

        /**
         * Before the menu is shown, the reply's issAccountVo is set to the author of the comment
         * being viewed. The reply listener is called only when the menu's confirm callback fires,
         * and cancel does nothing.
         */
        private void onReplyItemClick(final ReplyVo reply) {
            if(reply != null) {
                reply.issAccountVo = comment.accountVo;
            }

            int contentType = ContentTypeEnum.BOOK_REPLY.getNo();
            CommentActionHelper.showReplyMenu(reply,activity,contentType,new DeleteConfirmListener() {
                @Override
                public void onConfirm() {
                    if(replyListener != null) {
                        replyListener.onReplyClick(reply);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }

        @Override
        public void setViewData(Object object) {
            if (object != null && object instanceof ReplyVo) {
                final ReplyVo reply = (ReplyVo) object;
                if (reply.accountVo.sexType == SexTypeEnum.MALE.getNo()) {
                    UiUtil.loadCoverImageWithPlaceholder(bookImage, reply.accountVo.headUrl, Res.DrawableResIds.defaul_head);

                } else {
                    UiUtil.loadCoverImageWithPlaceholder(bookImage,reply.accountVo.headUrl,Res.DrawableResIds.female_3x_20160409_lf);
                }

                // The listener is set again on each bind so that a recycled row acts on the reply
                // it now shows, not the earlier one.
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onReplyItemClick(reply);
                    }
                });

                nickname.setText(reply.accountVo.nickname);
                info.setText(reply.content);
                time.setText(reply.getTime());

            }
        }
    }

    public interface OnReplyActionListener {
        void onMoreClick();

        void onReplyClick(ReplyVo reply);
    }
}
