/*
 * Adapter that turns a list of CommentVo into list rows showing the author, time, text, a star
 * rating or a source line, like and reply counters, and up to two inline replies in a nested list.
 * Rows are inflated once and their views cached in a ViewHolder. getView writes the row position
 * into the tags of the clickable children, so onClick and onItemClick can look the comment up
 * again in comments. Like taps go through toggleLike, which changes the CommentVo and the row only
 * after a successful request. Reply taps are handed to the ReplyListener, and "more" taps open
 * MoreBookReplyInfoActivity.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.SexTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookLikeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LikeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.MoreBookReplyInfoActivity;
import com.dorreza.primarylibrary.commentlibrary.util.AnimationHelper;
import com.dorreza.primarylibrary.commentlibrary.util.ClickGuard;
import com.dorreza.primarylibrary.commentlibrary.util.MarkColorUtils;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter implements View.OnClickListener ,AdapterView.OnItemClickListener{
    /**
     * Starts empty so getCount returns 0 before setComments is called. setComments keeps the
     * caller's list by reference, so the caller must not change it without refreshing the adapter.
     */
    private List<CommentVo> comments = new ArrayList<>();
    private Activity activity;
    private int listType ;
    /**
     * Optional: while it is null, taps on the reply counter and on nested replies do nothing.
     */
    private ReplyListener replyListener ;

    public CommentListAdapter(Activity activity, int listType) {
        this.listType = listType;
        this.activity = activity;
    }

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * A null list is ignored and the previous rows stay on screen. Any other list replaces the
     * data and triggers a redraw.
     */
    public void setComments(List<CommentVo> comments) {
        if(comments != null){
            this.comments = comments;
            this.notifyDataSetChanged();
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
        // Item ids are just positions, so an id changes when the list is reordered.
        return position;
    }

    /**
     * itemView is the tapped like container, and the icon and counter are looked up inside it. The
     * like type sent depends on the current status: status 1 sends 2, and any other status sends
     * 1. The comment is not changed until the server answers.
     */
    private void toggleLike(Activity activity,final CommentVo comment,final View itemView ){
        BookLikeReq bookLikeReq = new BookLikeReq();
        bookLikeReq.id = comment.id ;
        bookLikeReq.contentType = comment.commentType;
        
        if(comment.getLikeStatus() == 1){
             bookLikeReq.likeType = 2 ;
        }else{
             bookLikeReq.likeType = 1 ;
        }
        
        CommonAppModel.bookLike(activity, bookLikeReq, new HttpResultListener(){
            // Flips the local state only when the response reports success. For example,
            // likeStatus 1 with likeNo 3 becomes status 2 with likeNo 2 and shows "2". A comment
            // with status 2 and likeNo 0 becomes status 1 with likeNo 1 and starts the pulse
            // animation.
            public void handleLikeResponse(LikeResponseVo resp){
                if(resp.isSuccess()){
                    ImageView zanImg = (ImageView) itemView.findViewById(Res.IdResIds.zanImgId);
                    TextView zanTxt = (TextView) itemView.findViewById(Res.IdResIds.zanTxtId);
                    if(comment.likeStatus == 1){

                        comment.likeStatus = 2 ;
                        comment.likeNo-- ;

                        zanImg.setBackgroundResource(Res.DrawableResIds.icon_like_s);
                    }else{

                        comment.likeStatus = 1 ;
                        comment.likeNo ++ ;

                        zanImg.setBackgroundResource(Res.DrawableResIds.icon_liked_s);
                        AnimationHelper.startPulseAnimation(zanImg);
                    }

                // Uses the same labelling rule as getView: a count of zero shows the placeholder
                // word instead of "0".
                if(comment.likeNo == 0){
                    zanTxt.setText("点赞");
                }else{
                    zanTxt.setText("" + comment.likeNo);
                }
                }
            }
            @Override
            public void onFailed(Exception exp, String errMsg){

            }

            @Override
            public void onSuccess(BaseResponseVo responseVo) {
                // Casts the response, so bookLike must deliver a LikeResponseVo here.
                handleLikeResponse((LikeResponseVo)responseVo);
            }
        });
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only brand-new rows set up the nested ReplyAdapter and the listeners. A recycled row
        // keeps them and only has its data rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(Res.LayoutResIds.item_list_comment, null);
            ViewHolder holder = new ViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(Res.IdResIds.book_item_image);
            holder.nickname = (TextView) convertView.findViewById(Res.IdResIds.comment_nike);
            holder.time = (TextView) convertView.findViewById(Res.IdResIds.comment_time);
            holder.info = (TextView) convertView.findViewById(Res.IdResIds.comment_info);
            holder.replyLayout = (LinearLayout) convertView.findViewById(Res.IdResIds.reply_layout);
            holder.replyList = (MeasureListView) convertView.findViewById(Res.IdResIds.reply_list);
            ReplyAdapter replyAdapter = new ReplyAdapter(activity);
            holder.replyList.setAdapter(replyAdapter);
            // Taps on nested replies come back to this adapter's onItemClick. The nested list's
            // tag tells it which comment was tapped.
            holder.replyList.setOnItemClickListener(this);

            holder.school = (TextView) convertView.findViewById(Res.IdResIds.comment_school);
            holder.ratingBar = (RatingBar) convertView.findViewById(Res.IdResIds.rb_star);
            holder.replyMore = (TextView)convertView.findViewById(Res.IdResIds.reply_more) ;
            holder.zanView = (RelativeLayout)convertView.findViewById(Res.IdResIds.zanViewId);
            holder.zanImg = (ImageView)convertView.findViewById(Res.IdResIds.zanImgId);
            holder.zanText = (TextView)convertView.findViewById(Res.IdResIds.zanTxtId);
            holder.replyText= (TextView) convertView.findViewById(Res.IdResIds.replyTxtId);

            // The three clickable children share one onClick, which dispatches by view id.
            holder.replyMore.setOnClickListener(this);
            holder.zanView.setOnClickListener(this);
            holder.replyText.setOnClickListener(this);
            holder.from = (TextView)convertView.findViewById(Res.IdResIds.tv_from) ;
            convertView.setTag(holder);

        }
        // From here on, every branch sets both the shown and the hidden state. A recycled row
        // would otherwise keep the text or visibility of the comment it showed before.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        CommentVo comment = comments.get(position) ;

        holder.nickname.setText(comment.accountVo.nickname);
        holder.info.setText(comment.content);
        holder.school.setText(comment.userRemark);
        holder.time.setText(UiUtil.formatTimestamp(comment.timestamp));

        // SexTypeEnum.MALE gets the default head placeholder, and every other value gets the
        // female placeholder while the avatar loads.
        if(comment.accountVo.sexType == SexTypeEnum.MALE.getNo()){
            UiUtil.loadCoverImageWithPlaceholder(holder.avatar, comment.accountVo.headUrl, Res.DrawableResIds.defaul_head);
        }else{
            UiUtil.loadCoverImageWithPlaceholder(holder.avatar, comment.accountVo.headUrl, Res.DrawableResIds.female_3x_20160409_lf);
        }

        // A reply count of zero shows the reply label instead of "0".
        if(comment.replyNo == 0){
            holder.replyText.setText("回复");
        }else{
            holder.replyText.setText("" + comment.replyNo);
        }

        if(comment.likeNo == 0){
            holder.zanText.setText("点赞");
        }else{
            holder.zanText.setText("" + comment.likeNo);
        }

        // Tags are rewritten on every bind, so a recycled view reports its current position and
        // not the one it was inflated for.
        holder.zanView.setTag(position);
        holder.replyText.setTag(position);
        holder.replyList.setTag(position);
        holder.replyMore.setTag(position) ;



        if(comment.likeStatus == 1){
            holder.zanImg.setBackgroundResource(Res.DrawableResIds.icon_liked_s);
        }else{
            holder.zanImg.setBackgroundResource(Res.DrawableResIds.icon_like_s);
        }

        // Book comments show a rating made from markNo by MarkColorUtils.toHalfScore. Other
        // comments hide the rating and show userRemark only when it is non-empty.
        if (comment.commentType == ContentTypeEnum.BOOK_COMMENT.getNo()){
            holder.from.setVisibility(View.GONE);
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(MarkColorUtils.toHalfScore(Integer.valueOf(comment.markNo))) ;

        } else {
            holder.ratingBar.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(comment.userRemark)) {
                holder.from.setVisibility(View.VISIBLE);
                holder.from.setText(comment.userRemark);
            } else {
                holder.from.setVisibility(View.GONE);
            }
        }

        // Shows at most two replies inline. With 5 replies, the first two are copied and the
        // "more" label reads a total of 5. With 2 or fewer, all are shown and "more" is hidden.
        // The copy gives the nested adapter its own list instead of a subList view.
        if(comment.replyVoArr != null && comment.replyVoArr.size()> 0){
            holder.replyLayout.setVisibility(View.VISIBLE);
            int replyCount = comment.replyVoArr.size();

            List<ReplyVo> replyVoList = new ArrayList<ReplyVo>() ;
            if(replyCount > 2){
                replyVoList.addAll(comment.replyVoArr.subList(0,2)) ;
                holder.replyMore.setVisibility(View.VISIBLE);
                holder.replyMore.setText("共" + replyCount + "条回复");
            }else{
                replyVoList.addAll(comment.replyVoArr);

                holder.replyMore.setVisibility(View.GONE);
            }

            ReplyAdapter replyAdapter = (ReplyAdapter) holder.replyList.getAdapter();
            replyAdapter.setReplies(replyVoList);
        }else{
            // When there are no replies the whole block is hidden. The nested adapter still holds
            // the replies from the row's previous bind, but they are not visible.
            holder.replyLayout.setVisibility(View.GONE);
        }
        
        return convertView;
    }

    /**
     * Caches the child views of one row so that binding avoids repeated findViewById calls.
     */
    static class ViewHolder {
        ImageView avatar; //头像
        TextView nickname; //昵称
        TextView time; //时间
        TextView info; //评论
        LinearLayout replyLayout;
        MeasureListView replyList; //回复内容列表
        TextView school; // 学校关联信息
        RatingBar ratingBar;
        TextView replyMore ;
        TextView from;
        RelativeLayout zanView ;
        ImageView zanImg;
        TextView zanText;
        TextView replyText;

    }

    @Override
    public void onClick(View view){
        // getView tagged all three clickable views with an Integer position, so this cast and
        // lookup match the row that was tapped.
        Integer pos = (Integer)view.getTag();
        CommentVo selectedComment ;
      
        selectedComment = comments.get(pos);
        

        if(view.getId() == Res.IdResIds.replyTxtId){
            if(replyListener != null){
                replyListener.onReplyClick(pos,selectedComment);
            }
        }else if(view.getId() == Res.IdResIds.zanViewId){
             // The tapped view is the like container, which toggleLike searches for the icon and
             // the counter.
             toggleLike(activity,selectedComment, view);
        }else if(view.getId() ==  Res.IdResIds.reply_more){
            if (selectedComment != null){
                Intent intent = new Intent(activity, MoreBookReplyInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("COMMENTVO_DATA", selectedComment);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Nested reply taps are dropped whenever ClickGuard.isClickAllowed returns false.
        if(!ClickGuard.isClickAllowed()){
            return ;
        }
        int itemId = parent.getId();
        if(itemId == Res.IdResIds.reply_list){
            // The parent's tag is the outer row position set in getView. pos indexes the replies
            // shown inline, which are always the first entries of replyVoArr, so
            // replyVoArr.get(pos) is the reply that was tapped.
            Integer listPos = (Integer)parent.getTag() ;
            CommentVo selectedComment  ;
        
            
            selectedComment = comments.get(listPos);
            
            if(replyListener != null){
              replyListener.onReplyItemClick(pos, selectedComment, selectedComment.replyVoArr.get(pos));
            }
        }
    }

      

    /**
     * Implemented by the host screen. It gets the comment's position and the comment for a
     * reply-counter tap, and also the chosen ReplyVo for a tap on an inline reply.
     */
    public interface ReplyListener {
        void onReplyClick(int position, CommentVo parent);
        void onReplyItemClick(int position, CommentVo parent, ReplyVo selectedReply);
    }

}
