/*
 * Backs the list of the user's own comments. Each row shows the author, the comment text and time,
 * and a preview of the commented target: picture, name, introduction and a video marker. One
 * shared onClick serves every row. It finds the row through the position stored as a tag on the
 * tapped view. The delete button opens the post menu and removes the comment locally after
 * confirmation. The target area opens the book, posting or work screen that matches the target's
 * content type.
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
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentShowVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentTargetVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.fragment.MyCommentsFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.ReadCircleItemDetailActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.task.TaskWorkDoneListActivity;
import com.dorreza.primarylibrary.commentlibrary.util.ClickGuard;
import com.dorreza.primarylibrary.commentlibrary.util.CommentActionHelper;
import com.dorreza.primarylibrary.commentlibrary.util.ScreenUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论列表
 */

public class MyCommentsAdapter extends BaseAdapter implements View.OnClickListener {

    private Activity activity;


    /**
     * Rows shown, in order; setComments replaces this reference, and a confirmed delete removes
     * from it.
     */
    private List<CommentShowVo> comments = new ArrayList<>();

    MyCommentsFragment fragment;

    /**
     * ClickGuard gates the menu against repeated taps. On confirm the comment is taken out of this
     * adapter's list and the list is redrawn. Cancel leaves the list unchanged.
     */
    private void deleteComment(final CommentShowVo comment) {

        if (ClickGuard.canClick()) {

            CommentActionHelper.showPostMenu(comment, activity, new DeleteConfirmListener() {
                @Override
                public void onConfirm() {
                    comments.remove(comment);
                    notifyDataSetChanged();
                }

                @Override
                public void onCancel() {

                }
            });

        }
    }


    public MyCommentsAdapter(Activity activity, MyCommentsFragment fragment) {
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * A null list is ignored, so the current rows stay on screen.
     */
    public void setComments(List<CommentShowVo> items) {
        if (items != null) {
            this.comments = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are built and looked up once per new row; recycled rows reuse the holder stored in
        // the view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(Res.LayoutResIds.lv_item_comments, parent, false);
            holder = new ViewHolder();
            holder.avatar = (CircleImageView) convertView.findViewById(Res.IdResIds.iv_header);
            holder.nickName = (TextView) convertView.findViewById(Res.IdResIds.tv_nick_name);
            holder.content = (TextView) convertView.findViewById(Res.IdResIds.tv_comment);
            holder.targetLayout = (RelativeLayout) convertView.findViewById(Res.IdResIds.rl_target);
            holder.bookImage = (ImageView) convertView.findViewById(Res.IdResIds.iv_book);
            holder.bookName = (TextView) convertView.findViewById(Res.IdResIds.tv_book);
            holder.description = (TextView) convertView.findViewById(Res.IdResIds.tv_des);
            holder.time = (TextView) convertView.findViewById(Res.IdResIds.tv_time);
            holder.videoIcon = (ImageView) convertView.findViewById(Res.IdResIds.iv_video);

            holder.deleteButton = (ImageView) convertView.findViewById(Res.IdResIds.reportDelImgId);
            // Both clickable views share this adapter's onClick, which relies on the position tags
            // set during each bind.
            holder.deleteButton.setOnClickListener(this);
            holder.targetLayout.setOnClickListener(this);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        }

        holder = (ViewHolder) convertView.getTag();
        CommentShowVo comment = comments.get(position);
        //设置数据
        holder.deleteButton.setTag(position);
        holder.targetLayout.setTag(position);
        UiUtil.loadCoverImage(holder.avatar, comment.getAccountVo().headUrl);
        holder.nickName.setText(comment.getAccountVo().nickname);
        holder.content.setText(comment.getContent());
        holder.time.setText(comment.getTime());
        // Padding is reset on every bind because this image view is reused between rows, and only
        // audio targets load with padding.
        holder.bookImage.setPadding(0, 0, 0, 0);
        String picUrl = comment.getCommentTargetVo().getPictureUrl();
        // With no picture URL, both the image and the video marker are hidden.
        if (TextUtils.isEmpty(picUrl)) {
            holder.videoIcon.setVisibility(View.GONE);
            holder.bookImage.setVisibility(View.GONE);
        } else {
            holder.bookImage.setVisibility(View.VISIBLE);
            //判断是不是有视频
            int commentType = comment.getCommentTargetVo().getFileType();
            if (commentType == FileTypeEnum.VIDEO.getNo().intValue()) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }
            if (commentType == FileTypeEnum.AUDIO_FREQUENCY.getNo().intValue()) {
                int padding = ScreenUtil.dpToPx(14);
                UiUtil.loadImageWithPadding(holder.bookImage, picUrl, padding);

            } else {
                UiUtil.loadCoverImage(holder.bookImage, picUrl);
            }
        }


        holder.bookName.setText(comment.getCommentTargetVo().getName());
        holder.description.setText(comment.getCommentTargetVo().getIntroduction());


        return convertView;
    }


    @Override
    public void onClick(View view) {

        // The tag is the row position set in getView, and it is used to fetch the comment this tap
        // belongs to.
        Integer pos = (Integer) view.getTag();
        CommentShowVo comment = comments.get(pos);

        int id = view.getId();
        if (id == Res.IdResIds.reportDelImgId) {
            deleteComment(comment);

        } else if (id == Res.IdResIds.rl_target) {
            CommentTargetVo targetVo = comment.getCommentTargetVo();
            // Each content type opens its own screen under its own extra key (bookId, ID_LONG or
            // workId), all carrying the target id. Other types do nothing.
            if (targetVo.contentType == ContentTypeEnum.BOOK.getNo().intValue()) {
                Intent intent = new Intent(activity, BookDetailsActivity.class);
                intent.putExtra("bookId", targetVo.getId());
                activity.startActivity(intent);
            } else if (targetVo.contentType == ContentTypeEnum.POSTINGS.getNo().intValue()) {
                Intent intent = new Intent(activity, ReadCircleItemDetailActivity.class);
                intent.putExtra("ID_LONG", targetVo.getId());
                activity.startActivity(intent);
            } else if (targetVo.contentType == ContentTypeEnum.WORK.getNo().intValue()) {
                Intent intent = new Intent(activity, TaskWorkDoneListActivity.class);
                intent.putExtra("workId", targetVo.getId());
                activity.startActivity(intent);
            }

        }

    }


    static class ViewHolder {
        CircleImageView avatar;
        TextView nickName;
        TextView content;

        RelativeLayout targetLayout;
        ImageView bookImage;
        TextView bookName;
        TextView description;
        TextView time;
        ImageView videoIcon;

        ImageView deleteButton;

    }
}
