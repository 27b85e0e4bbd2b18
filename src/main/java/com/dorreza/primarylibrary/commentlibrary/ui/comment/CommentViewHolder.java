/*
 * Holds the views of one list row and fills them from either a post or a comment with its replies.
 * The constructor's type picks the layout: type 1 finds the post views used by bindPost, and type
 * 2 finds the comment, reply and like views used by bindComment. Fields for the other layout stay
 * null, so each bind method needs its matching type. Taps on a post's book block open a book
 * detail screen directly, and other taps go to the CommentItemListener given through setListener.
 * The tapped view's tag tells the listener which row was tapped.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentTargetVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.SexTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.UserRemarkTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter.ReplyAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.ClickGuard;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.util.MarkColorUtils;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

public class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView nickView;
    private TextView nickNameView;
    private TextView replyTimeView;
    private TextView infoView;
    private TextView replyMoreView;
    private TextView replyCountView;
    private TextView likeCountView;
    private MeasureListView replyList;
    private ImageView itemImage;
    private ImageView likeIcon;
    private TextView fromView;
    private LinearLayout rootLayout;
    private LinearLayout replyLayout;
    private RelativeLayout likeLayout;
    /**
     * Context that onClick uses to start the book detail screens.
     */
    private Context context;
    /**
     * Stays null until setListener is called, and until then listener-bound taps are dropped.
     */
    private CommentItemListener listener;

    private CircleImageView avatarView;

    private TextView titleView;
    private TextView contentView;
    private TextView timeView;
    /**
     * Badge shown only when the post's remark type is teacher; bindPost toggles it against
     * remarkText.
     */
    public TextView remarkIcon;
    private TextView remarkText;
    private TagCloudView tagCloud;
    private LinearLayout bookLayout;
    private ImageView bookImage;
    private TextView bookName;
    private RelativeLayout commentNumLayout;
    private TextView commentNumView;

    private LinearLayout markLayout;
    private RatingBar ratingBar;

    /**
     * A type other than 1 or 2 looks up no views at all. Type 1 registers only the book block for
     * clicks. Type 2 registers the like block, reply count, "more replies" label, row root and
     * reply list items.
     */
    public CommentViewHolder(View itemView, int type, Context context) {
        super(itemView);
        this.context = context;
        switch (type) {
            case 1:
                markLayout = (LinearLayout)itemView.findViewById(Res.IdResIds.markNoParentId);
                ratingBar = (RatingBar)itemView.findViewById(Res.IdResIds.rb_star);

                avatarView = (CircleImageView) itemView.findViewById(Res.IdResIds.iv_header);
                nickNameView = (TextView) itemView.findViewById(Res.IdResIds.tv_nick_name);
                remarkIcon = (TextView)itemView.findViewById(Res.IdResIds.remarkIconId);
                titleView = (TextView) itemView.findViewById(Res.IdResIds.tv_comment_title);
                contentView = (TextView) itemView.findViewById(Res.IdResIds.tv_comment);

                remarkText = (TextView)itemView.findViewById(Res.IdResIds.remarkTxtId);

                timeView = (TextView) itemView.findViewById(Res.IdResIds.tv_time);
                tagCloud = (TagCloudView) itemView.findViewById(Res.IdResIds.rcid_tag);
                bookLayout = (LinearLayout) itemView.findViewById(Res.IdResIds.book_layout);
                // onClick reads the PostsVo that bindPost stores as this view's tag.
                bookLayout.setOnClickListener(this);
                bookImage = (ImageView) itemView.findViewById(Res.IdResIds.iv_book);
                bookName = (TextView) itemView.findViewById(Res.IdResIds.tv_book);

                commentNumLayout = (RelativeLayout)itemView.findViewById(Res.IdResIds.commentNumParentId);
                commentNumView = (TextView)itemView.findViewById(Res.IdResIds.commentNumTxtId);

                break;
            case 2:
                rootLayout = (LinearLayout) itemView.findViewById(Res.IdResIds.rootViewId);
                itemImage = (ImageView) itemView.findViewById(Res.IdResIds.book_item_image);
                nickView = (TextView) itemView.findViewById(Res.IdResIds.comment_nike);
                replyTimeView = (TextView) itemView.findViewById(Res.IdResIds.comment_time);
                infoView = (TextView) itemView.findViewById(Res.IdResIds.comment_info);
                replyLayout = (LinearLayout) itemView.findViewById(Res.IdResIds.reply_layout);
                replyList = (MeasureListView) itemView.findViewById(Res.IdResIds.reply_list);
                replyList.setOnItemClickListener(this);
                // Each holder gets its own ReplyAdapter, and bindComment casts the list's adapter
                // back to ReplyAdapter, so the list must keep this adapter type.
                replyList.setAdapter(new ReplyAdapter(context));
                replyMoreView = (TextView) itemView.findViewById(Res.IdResIds.reply_more);
                replyMoreView.setOnClickListener(this);
                fromView = (TextView) itemView.findViewById(Res.IdResIds.tv_from);

                likeLayout = (RelativeLayout)itemView.findViewById(Res.IdResIds.zanViewId);
                likeIcon = (ImageView) itemView.findViewById(Res.IdResIds.zanImgId);

                likeCountView = (TextView)itemView.findViewById(Res.IdResIds.zanTxtId);
                replyCountView = (TextView)itemView.findViewById(Res.IdResIds.replyTxtId);
                likeLayout.setOnClickListener(this);
                replyCountView.setOnClickListener(this);
                rootLayout.setOnClickListener(this);

                break;
        }

    }

    /**
     * Receivers find the row from the clicked view's tag, which bindComment sets to the adapter
     * position.
     */
    public interface CommentItemListener {
        void onActionClick(View view);

        void onReplyItemClick(AdapterView<?> parent, final View view, int position, long id);
    }


    /**
     * Holders are recycled, so every view is set on each call, including tags and visibility.
     */
    public void bindComment(CommentVo vo, int position, boolean anonymous) {
        nickView.setText(vo.accountVo.nickname);
        infoView.setText(vo.content);
        replyTimeView.setText(vo.time);
        // Any sex type other than male, including unknown values, gets the female placeholder
        // while the avatar loads or if it fails.
        if (vo.accountVo.sexType == SexTypeEnum.MALE.getNo()) {
            UiUtil.loadCoverImageWithPlaceholder(itemImage, vo.accountVo.headUrl, Res.DrawableResIds.defaul_head);
        } else {
            UiUtil.loadCoverImageWithPlaceholder(itemImage, vo.accountVo.headUrl, Res.DrawableResIds.female_3x_20160409_lf);
        }
        // A count of 0 shows a text label in place of the number, and any other count shows its
        // digits.
        if (vo.replyNo == 0) {
            replyCountView.setText("回复");
        } else {
            replyCountView.setText(vo.replyNo + "");
        }

        if (vo.likeNo == 0) {
            likeCountView.setText("点赞");
        } else {
            likeCountView.setText(vo.likeNo + "");
        }

        // Only likeStatus 1 shows the liked icon. Any other value, such as the 2 that the
        // presenter sets on unlike, shows the unliked icon.
        if (vo.likeStatus == 1) {
            likeIcon.setBackgroundResource(Res.DrawableResIds.icon_liked_s);
        } else {
            likeIcon.setBackgroundResource(Res.DrawableResIds.icon_like_s);
        }

        // Every clickable view carries the row position so onActionClick and onReplyItemClick
        // receivers can tell rows apart.
        likeLayout.setTag(position);
        replyCountView.setTag(position);
        replyList.setTag(position);
        replyMoreView.setTag(position);
        rootLayout.setTag(position);

        // At most two replies are shown. For example, 5 replies means the first two are copied
        // into a new list and the more label reads "共5条回复". With 1 or 2 replies, all are shown and
        // the label is hidden.
        if (vo.replyVoArr != null && vo.replyVoArr.size() > 0) {
            replyLayout.setVisibility(View.VISIBLE);
            int replyCount = vo.replyVoArr.size();
            List<ReplyVo> replies = new ArrayList<>();
            if (replyCount > 2) {
                replies.addAll(vo.replyVoArr.subList(0, 2));
                replyMoreView.setVisibility(View.VISIBLE);
                replyMoreView.setText("共" + replyCount + "条回复");
            } else {
                replies.addAll(vo.replyVoArr);
                replyMoreView.setVisibility(View.GONE);
            }

            ((ReplyAdapter) replyList.getAdapter()).setReplies(replies);
        } else {
            // A null or empty reply list hides the whole reply section, and the adapter keeps its
            // old replies out of sight.
            replyLayout.setVisibility(View.GONE);
        }


    }

    /**
     * A null post leaves the row showing whatever was last bound. A non-null post must have an
     * account, since its avatar and nickname are read without a check.
     */
    public void bindPost(PostsVo vo) {
        if(vo!=null){

            if (vo.commentTargetVo != null) {
                // The tag is set only when there is a book target. Otherwise the block is hidden
                // below, so the stale tag of a recycled row cannot be tapped.
                bookLayout.setTag(vo);

            }

            UiUtil.loadCoverImage(avatarView,vo.getAccountVo().headUrl);

            nickNameView.setText(vo.getAccountVo().nickname);
            timeView.setText(vo.getTime());

            titleView.setText(vo.getTitle());
            contentView.setText(vo.getContent());
            Integer type = vo.getUserRemarkType();
            // The teacher remark type shows the badge only. For other types, the remark text
            // appears only when it is non-empty and the current user's type is 1.
            if(type!=null && type.equals(UserRemarkTypeEnum.TEACHER.getNo())){
                remarkIcon.setVisibility(View.VISIBLE);
                remarkText.setVisibility(View.GONE);
            }else{
                remarkIcon.setVisibility(View.GONE);
                String text = vo.getUserRemark();
                if(!TextUtils.isEmpty(text) && UserManager.getInstance().getUserType()==1){
                    remarkText.setVisibility(View.VISIBLE);
                    remarkText.setText(text);
                }else{
                    remarkText.setVisibility(View.GONE);
                }
            }

            if (vo.commentTargetVo != null) {
                bookLayout.setVisibility(View.VISIBLE);
                bookName.setText(vo.commentTargetVo.getName());
                UiUtil.loadCoverImage(bookImage,vo.commentTargetVo.getPictureUrl());
            } else {
                bookLayout.setVisibility(View.GONE);
            }
            // Tag names are collected in the order the post lists them.
            List<PostsCommonVo> tags = vo.getLabelVoArr();
            if (tags != null && tags.size() > 0) {
                tagCloud.setVisibility(View.VISIBLE);
                ArrayList<String> list = new ArrayList<String>();
                for (int i = 0; i < tags.size(); i++) {
                    list.add(tags.get(i).getName());
                }
                tagCloud.setTags(list);
            } else {
                tagCloud.setVisibility(View.GONE);
            }

            // A null or zero comment count hides the counter. For example, 12 shows "12条".
            if(vo.getCommentNo()!=null && vo.getCommentNo()!=0){
                commentNumLayout.setVisibility(View.VISIBLE);
                commentNumView.setText(vo.getCommentNo()+"条");
            }else{
                commentNumLayout.setVisibility(View.GONE);
            }


            // A positive mark shows the star bar with the value converted by
            // MarkColorUtils.toHalfScore, and a null or non-positive mark hides it.
            if(vo.getMarkNo()!=null && vo.getMarkNo()>0){
                markLayout.setVisibility(View.VISIBLE);

                ratingBar.setRating(MarkColorUtils.toHalfScore(vo.getMarkNo()));
            }else{
                markLayout.setVisibility(View.GONE);
            }
        }
    }


    public void setListener(CommentItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // A type 0 user who is not logged in gets no response to any tap, including the book
        // block.
        if(UserManager.getInstance().getUserType() == 0 && !UserManager.getInstance().isLoggedIn() ){
            return;
        }

        if (view.getId() == Res.IdResIds.book_layout) {

            Object tag = view.getTag();
            // The type check skips a tag that is missing or not a post.
            if(tag!=null && (tag instanceof PostsVo)){
                PostsVo book = (PostsVo) tag;
                CommentTargetVo targetVo = book.getCommentTargetVo();
                try{
                    // Books added through the activity channel open the custom detail screen with
                    // sharing hidden. All others open the standard detail screen. If
                    // getAddBookChannel returns null, the standard detail screen opens.
                    if(targetVo!=null && targetVo.getAddBookChannel()!=null && targetVo.getAddBookChannel().equals(AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo())){
                        // 活动书籍
                        Intent intent = new Intent(context,BookCustomDetailsActivity2.class);
                        // The custom screen gets the book id, channel and a flag to hide sharing,
                        // and the standard screen below gets the id under the key "bookId".
                        intent.putExtra("book_id", targetVo.getId());
                        intent.putExtra("book_Channel", targetVo.getAddBookChannel());
                        intent.putExtra("is_ShowShare", false);
                        context.startActivity(intent);
                    }else{

                        Intent intent = new Intent(context ,BookDetailsActivity.class);
                        intent.putExtra("bookId",book.commentTargetVo.getId());
                        context.startActivity(intent);
                    }
                }catch(Exception e){
                    // Any failure while building or starting the screen is printed, and the tap
                    // then does nothing.
                    e.printStackTrace();
                }
            }
        } else if (this.listener != null) {
            // Every other registered view (like block, reply count, more label, row root) is
            // forwarded to the listener when one is set.
            listener.onActionClick(view);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Reply item taps pass through ClickGuard.isClickAllowed before forwarding and skip the
        // login check that onClick applies.
        if (ClickGuard.isClickAllowed() && this.listener != null) {
            listener.onReplyItemClick(parent,view, position, id);
        }
    }
}
