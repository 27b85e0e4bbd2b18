/*
 * Shows a ListView of reply and like notices, each row holding the sender's avatar and nickname,
 * the notice text, an optional quoted parent comment and a card for the commented target. getView
 * fills recycled rows through a ViewHolder and stores the row position as the tag of the delete
 * icon and of the target card. The adapter is their shared click listener, and onClick reads that
 * tag back to find the notice. A delete tap goes through CommentActionHelper's reply menu, and
 * only its confirm callback removes the notice. A target tap opens a book, post or work screen,
 * chosen by the target's content type.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.listener.DeleteConfirmListener;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentTargetVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyNoticeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ReplyNoticeTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.fragment.ReceiverReplysFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.ReadCircleItemDetailActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.task.TaskWorkDoneListActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommentActionHelper;
import com.dorreza.primarylibrary.commentlibrary.util.ScreenUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ReplyNoticeAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Starts as an empty list, so getCount returns 0 before setReplies is called. setReplies
     * stores the caller's list reference, so a deletion here also removes the item from that same
     * list object.
     */
    private List<ReplyNoticeVo> replies = new ArrayList<>();
    private Activity activity;
    ReceiverReplysFragment fragment;

    public ReplyNoticeAdapter(Activity activity, ReceiverReplysFragment fragment) {
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * The notice is removed only from the confirm callback, so cancelling the menu leaves the list
     * and screen as they were. List.remove uses the notice's equals and drops the first matching
     * element, then the list is redrawn.
     */
    private void deleteReply(final ReplyNoticeVo reply) {

        CommentActionHelper.showReplyMenu(reply,activity,-1, new DeleteConfirmListener() {
            @Override
            public void onConfirm() {
                if(replies != null) {
                    replies.remove(reply);
                    ReplyNoticeAdapter.this.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * A null list is ignored, so the rows already shown stay on screen rather than being cleared.
     */
    public void setReplies(List<ReplyNoticeVo> replies) {
        if(replies != null) {
            this.replies = replies;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        View view = convertView;
        // A row is inflated only when there is no recycled view. Its views are looked up once and
        // kept in the holder, and the click listeners are attached once, because they do not
        // depend on the position.
        if (view == null) {

            view = LayoutInflater.from(activity).inflate(Res.LayoutResIds.lv_item_replynotify_receiver, parent, false);
            holder = new ViewHolder();

            holder.headerView = (CircleImageView)view.findViewById(Res.IdResIds.iv_header);
            holder.nickNameView = (TextView)view.findViewById(Res.IdResIds.tv_nick_name);
            holder.contentView = (TextView)view.findViewById(Res.IdResIds.tv_comment);
            holder.targetLayout = (RelativeLayout)view.findViewById(Res.IdResIds.rl_target);
            holder.parentsView = (TextView)view.findViewById(Res.IdResIds.tv_parents);
            holder.parentsCommentView = (TextView)view.findViewById(Res.IdResIds.tv_parents_comments);
            holder.bookImageView = (ImageView)view.findViewById(Res.IdResIds.iv_book);
            holder.bookNameView = (TextView)view.findViewById(Res.IdResIds.tv_book);
            holder.descriptionView = (TextView)view.findViewById(Res.IdResIds.tv_des);
            holder.timeView = (TextView)view.findViewById(Res.IdResIds.tv_time);
            holder.deleteImageView = (ImageView) view.findViewById(Res.IdResIds.reportDelImgId);
            holder.videoIconView = (ImageView)view.findViewById(Res.IdResIds.iv_video);

            holder.deleteImageView.setOnClickListener(this);
            holder.targetLayout.setOnClickListener(this);
            view.setTag(holder);
            // Applies the autolayout library's scaling to the new row once, at inflation; recycled
            // rows are already scaled.
            com.zhy.autolayout.utils.AutoUtils.auto(view);
        }else {

            holder = (ViewHolder)view.getTag();
        }

        ReplyNoticeVo vo = replies.get(position);

        // The tags are set again on every bind because a recycled row may last have shown another
        // position; onClick depends on these tags to find the right notice.
        holder.deleteImageView.setTag(position);
        holder.targetLayout.setTag(position);

        UiUtil.loadCoverImage(holder.headerView, vo.getAccountVo().headUrl);
        holder.nickNameView.setText(vo.getAccountVo().nickname);

        // A reply notice shows its own text in gray and can be deleted. Any other notice type
        // shows a fixed string resource in red and hides the delete icon, so only replies can
        // reach deleteReply.
        if (vo.getReplyNoticeType() == ReplyNoticeTypeEnum.REPLY.getNo()) {
            holder.contentView.setTextColor(activity.getResources().getColor(Res.ColorResIds.gray_3));
            holder.contentView.setText(vo.getContent());
            holder.deleteImageView.setVisibility(View.VISIBLE);
        } else {
            holder.contentView.setTextColor(activity.getResources().getColor(Res.ColorResIds.red_1));
            holder.contentView.setText(Res.StringResIds.liketoyou);
            holder.deleteImageView.setVisibility(View.GONE);
        }

        // Each branch below either hides or clears the quoted-comment and target views, so a
        // recycled row keeps nothing from the notice it showed before.
        if (vo.getCommentShowVo()!=null) {

            String content = vo.getCommentShowVo().getContent();
            holder.parentsCommentView.setText(vo.getCommentShowVo().getContent());
            if (TextUtils.isEmpty(content)) {
                holder.parentsCommentView.setVisibility(View.GONE);
                holder.parentsView.setVisibility(View.GONE);
            }else {
                holder.parentsCommentView.setVisibility(View.VISIBLE);
                holder.parentsView.setVisibility(View.VISIBLE);
                // The author's nickname is followed by a colon ahead of the quoted text; with no
                // author, the label is blank.
                if(vo.getCommentShowVo().getAccountVo() != null) {
                    holder.parentsView.setText(vo.getCommentShowVo().getAccountVo().nickname + ":");
                }else {
                    holder.parentsView.setText("");
                }
                holder.parentsCommentView.setText(content);
            }

            // Clears any padding a recycled image view may still carry before the new target image
            // is loaded.
            holder.bookImageView.setPadding(0,0,0,0);

            if(vo.getCommentShowVo().getCommentTargetVo() != null) {

                String url = vo.getCommentShowVo().getCommentTargetVo().getPictureUrl();
              // Without a picture URL, both the target image and the video badge are hidden.
              if(TextUtils.isEmpty(url)) {
                  holder.videoIconView.setVisibility(View.GONE);
                  holder.bookImageView.setVisibility(View.GONE);
              }else {

                  holder.bookImageView.setVisibility(View.VISIBLE);
                  int fileType = vo.getCommentShowVo().getCommentTargetVo().getFileType();
                  if(fileType == FileTypeEnum.VIDEO.getNo()){
                      holder.videoIconView.setVisibility(View.VISIBLE);
                  }else {
                      holder.videoIconView.setVisibility(View.GONE);
                  }

                  // Audio targets load their image inset by 14 dp, converted to pixels; all other
                  // file types load as a plain cover.
                  if(fileType == FileTypeEnum.AUDIO_FREQUENCY.getNo()) {
                      int padding = ScreenUtil.dpToPx(14);
                      UiUtil.loadImageWithPadding(holder.bookImageView, url, padding);
                  }else {
                      UiUtil.loadCoverImage(holder.bookImageView, url);
                  }
              }

                holder.bookNameView.setText(vo.getCommentShowVo().getCommentTargetVo().getName());
                holder.descriptionView.setText(vo.getCommentShowVo().getCommentTargetVo().getIntroduction());
            }else {
                holder.videoIconView.setVisibility(View.GONE);
                holder.bookImageView.setVisibility(View.GONE);
                holder.bookNameView.setText("");
                holder.descriptionView.setText("");
            }
        }else {
            holder.parentsCommentView.setVisibility(View.GONE);
            holder.parentsView.setVisibility(View.GONE);
            holder.videoIconView.setVisibility(View.GONE);
            holder.bookImageView.setVisibility(View.GONE);
            holder.bookNameView.setText("");
            holder.descriptionView.setText("");
        }

        holder.timeView.setText(vo.getTime());
        return view;
    }

    @Override
    public void onClick(View view) {

        // The tag is the Integer position set in getView, so this lookup finds the notice whose
        // row was tapped.
        Integer index = (Integer) view.getTag();
        ReplyNoticeVo vo = replies.get(index);

        int id = view.getId();
        if (id == Res.IdResIds.reportDelImgId) {
            deleteReply(vo);
        }else if(id ==Res.IdResIds.rl_target){

            // goto target
            if(vo.getCommentShowVo() != null) {

                CommentTargetVo commentTargetVo = vo.getCommentShowVo().getCommentTargetVo();

                if(commentTargetVo != null) {

                    // Content types other than book, post and work fall through, and the tap does
                    // nothing.
                    if(commentTargetVo.contentType ==  ContentTypeEnum.BOOK.getNo()) {

                        // Books added through the activity channel open the custom details screen
                        // with the id, the channel and sharing turned off. Any other book,
                        // including one with a null channel, opens the standard details screen
                        // under the "bookId" key.
                        if(commentTargetVo.getAddBookChannel()!= null && commentTargetVo.getAddBookChannel().equals(AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo())) {
                            Intent intent = new Intent(activity, BookCustomDetailsActivity2.class);
                            intent.putExtra("book_id", commentTargetVo.getId());
                            intent.putExtra("book_Channel", commentTargetVo.getAddBookChannel());
                            intent.putExtra("is_ShowShare", false);
                            activity.startActivity(intent);
                        }else {
                            Intent intent = new Intent(activity, BookDetailsActivity.class);
                            intent.putExtra("bookId", commentTargetVo.getId());
                            activity.startActivity(intent);
                        }

                    }else if (commentTargetVo.contentType ==  ContentTypeEnum.POSTINGS.getNo()) {

                        Intent intent = new Intent(activity, ReadCircleItemDetailActivity.class);

                        intent.putExtra("ID_LONG", commentTargetVo.getId());
                        activity.startActivity(intent);

                    }else if (commentTargetVo.contentType ==  ContentTypeEnum.WORK.getNo()) {

                        Intent intent = new Intent(activity, TaskWorkDoneListActivity.class);
                        intent.putExtra("workId", commentTargetVo.getId());
                        activity.startActivity(intent);

                    }
                }
            }
        }

    }

    /**
     * Holds the child views found once per inflated row; it is stored as the row's tag so recycled
     * rows skip findViewById.
     */
    static class ViewHolder {
        CircleImageView headerView;
        TextView nickNameView;
        TextView contentView;
        RelativeLayout targetLayout;
        TextView parentsView;
        TextView parentsCommentView;
        ImageView bookImageView;
        TextView bookNameView;
        TextView descriptionView;
        TextView timeView;
        ImageView deleteImageView;
        ImageView videoIconView;
    }
}
