/*
 * Shows a list of comments for one piece of content and lets the user reply to or delete comments
 * and replies through a shared ReplyDialog. The constructor wires the dialog, the
 * CommentListAdapter and the ListView once; row taps open a post menu, and reply actions record a
 * target id and row index in fields that sendReply later reads when the dialog submits. Successful
 * replies and deletions change the comments list in place and then refresh the adapter.
 * applyCommentAction applies changes reported from elsewhere by comment id, and the two
 * setComments overloads switch between single-comment reply mode and full-list mode.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.listener.DeleteConfirmListener;
import com.dorreza.primarylibrary.commentlibrary.bus.ReplyInfo;
import com.dorreza.primarylibrary.commentlibrary.bus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter.CommentListAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.ClickGuard;
import com.dorreza.primarylibrary.commentlibrary.util.CommentActionHelper;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.widget.ReplyDialog;

import java.util.ArrayList;
import java.util.List;

public class CommentListPresenter {
    private String contentId;
    /**
     * Read only once, when initViews builds the adapter inside the constructor, so assigning a new
     * value afterwards does not change the type the adapter was created with.
     */
    public int contentType = ContentTypeEnum.BOOK_COMMENT.getNo();
    public boolean enabled=false;

    private Activity activity;
    private View rootView;

    private ListView commentListView;


    private List<CommentVo> comments = new ArrayList<>();
    private CommentListAdapter commentAdapter;

    private ReplyDialog replyDialog;
    private String replyTargetId;
    /**
     * Put back into the input hint on every dialog dismiss; setComments(CommentVo) replaces it
     * with a reply prompt for that single comment.
     */
    private String defaultHint="发表读后感";
    /**
     * Stays null until setComments(CommentVo) receives a non-null comment; resetReplyTarget copies
     * it into replyTargetId on every dismiss.
     */
    private String defaultReplyTargetId;

    /**
     * True only after the single-comment setComments; in that mode deleting the comment also posts
     * a ReplyInfo on the RxBus.
     */
    private boolean isReplyMode = false;

    /**
     * Index into comments chosen when a reply is opened; sendReply checks it against
     * comments.size() before use because the list can shrink while the request is pending.
     */
    private int replyPosition;//当前回复评论的位置


    public CommentListPresenter(Activity activity, View rootView,String contentId) {
        this.contentId = contentId;
        this.activity = activity;
        this.rootView = rootView;
        initViews();
    }

    private void initViews() {

        //回复框
        replyDialog = new ReplyDialog(activity);
        // After any dismiss the hint and target fall back to the defaults, so a later submit
        // without picking a comment goes to defaultReplyTargetId rather than the last comment
        // replied to.
        replyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                replyDialog.inputEdit.setHint(defaultHint);
                resetReplyTarget();
            }
        });
        replyDialog.setOnSubmitListener(new ReplyDialog.OnSubmitListener() {
            @Override
            public void onSubmit(String str) {
                // The submitted string is not used; sendReply reads and trims the edit text
                // itself.
                sendReply(activity);
            }
        });

        //评论列表
        commentAdapter = new CommentListAdapter(activity,contentType);
        commentAdapter.setReplyListener(new CommentListAdapter.ReplyListener() {
            @Override
            public void onReplyClick(int position, CommentVo comment) {
                replyPosition = position;
                // The numeric id is kept as a string and turned back into a long by Long.parseLong
                // in sendReply.
                replyTargetId = comment.id + "";
                replyDialog.inputEdit.setHint("回复:" + comment.accountVo.nickname);
                replyDialog.show();
            }

            @Override
            public void onReplyItemClick(int position, CommentVo comment, final ReplyVo reply) {
                deleteReply(comment, position);
            }
        });

        commentListView = (ListView) rootView.findViewById(Res.IdResIds.book_list_comments);
        commentListView.setAdapter(commentAdapter);
        commentListView.setFocusable(false);
        commentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                handleItemClick(position);
            }
        });
    }

    private void handleItemClick(final int position) {

       if (ClickGuard.canClick()) {
            if (comments != null) {
                // Skips clicks whose row index is past the end of the current list, such as footer
                // rows or rows left over from an older list.
                if (position < comments.size()) {
                    final CommentVo comment = comments.get(position);

                    CommentActionHelper.showPostMenu(comment, activity, new DeleteConfirmListener() {
                        @Override
                        public void onDelete() {

                            // Removes by object rather than by the captured position, so the right
                            // comment goes even if rows shifted while the menu was open.
                            comments.remove(comment);
                            commentAdapter.notifyDataSetChanged();
                            if (isReplyMode) {
                                //通知其他页面该评论已删除
                                ReplyInfo info = new ReplyInfo();
                                info.setPosition(6);
                                RxBus.getInstance().post(info);
                            }

                        }

                        @Override
                        public void onReply() {
                            replyPosition = position;
                            replyTargetId = comment.id + "";
                            replyDialog.inputEdit.setHint("回复:" + comment.accountVo.nickname);
                            replyDialog.show();
                        }
                    });

                }
            }
        }

    }

    //发送回复
    private void sendReply(final Activity activity) {
        // Trimming makes whitespace-only input count as empty, which shows a toast instead of
        // sending a request.
        String target = replyDialog.inputEdit.getText().toString().trim();
        if (target.equals(""))
            ToastHelper.showCenterToast("请输入评论");
        else {
            ReplyReq req = new ReplyReq();
            // The request type is always BOOK_REPLY, whatever the contentType field holds.
            req.contentType = ContentTypeEnum.BOOK_REPLY.getNo();
            // replyTargetId must hold a numeric string here; Long.parseLong throws
            // NumberFormatException for null or non-numeric text.
            req.id = Long.parseLong(replyTargetId);
            req.content = target;

            CommonAppModel.reply(activity, req, new HttpResultListener<ReplyResponseVo>() {
                @Override
                public void onSuccess(ReplyResponseVo obj) {

                    // When the response is not a success, nothing changes and the typed text stays
                    // in the input.
                    if (obj.isSuccess()) {
                        if (replyPosition < comments.size()) {
                            if (comments.get(replyPosition).replyVoArr == null) {
                                comments.get(replyPosition).replyVoArr = new ArrayList<>();
                            }
                            // Both branches put the new reply first (adding to an empty list
                            // lands at index 0), keeping newest replies on top.
                            if (comments.get(replyPosition).replyVoArr.size() > 0) {
                                comments.get(replyPosition).replyVoArr.add(0, obj.getReplyVo());
                            } else {
                                comments.get(replyPosition).replyVoArr.add(obj.getReplyVo());
                            }
                            // The counter moves together with the inserted reply, so a comment
                            // with replyNo 2 shows 3 after one successful reply.
                            comments.get(replyPosition).replyNo++;
                        }
                        //界面逻辑
                        commentAdapter.notifyDataSetChanged();


                        // The input is cleared only after success, so text from a failed request
                        // stays available for a retry.
                        replyDialog.inputEdit.setText("");
                    }
                }

                @Override
                public void onFailed(Exception e, String msg) {
                    ToastHelper.showCenterToast("回复失败，请稍后重试！");
                }
            });
        }
    }


    private void deleteReply(final CommentVo comment, final int position) {
        // position is used as an index into this comment's reply list, so it must be within that
        // list's range.
        final ReplyVo reply = comment.replyVoArr.get(position);
        if (reply != null) {
            // The comment's author is attached to the reply as issAccountVo before the menu is
            // built from it.
            reply.issAccountVo = comment.getAccountVo();
        }

        int replyType = ContentTypeEnum.BOOK_REPLY.getNo();
        CommentActionHelper.showReplyMenu(reply, activity,replyType,new DeleteConfirmListener() {
            @Override
            public void onDelete() {

                // The count and the reply list are both changed before the single refresh, keeping
                // the displayed number and rows consistent.
                comment.replyNo--;
                comment.getReplyVoArr().remove(reply);
                commentAdapter.notifyDataSetChanged();


            }

            @Override
            public void onReply() {

            }

        });

    }

    //设置操作动作
    public void applyCommentAction(int action,long commentId,ReplyVo curReply) {
        //通过id锁定item
        CommentVo itemCommentVo = null;
        if(comments!=null){
            // Linear search by id where the first match wins; when no comment matches, nothing
            // changes and the adapter is not refreshed.
            for (int i = 0; i <comments.size(); i++) {
                CommentVo commentVo=comments.get(i);
                if(commentVo.getId()==commentId){
                    itemCommentVo=commentVo;
                    break;
                }
            }
        }

        if (null != itemCommentVo) {
            // Worked example: action 1 on a comment with likeNo 4 gives likeStatus 1 and likeNo 5,
            // and action 2 then gives likeStatus 2 and likeNo 4; any other action value still
            // leads to a refresh.
            switch (action) {
                case 1://点赞
                    itemCommentVo.likeStatus = 1;
                    itemCommentVo.likeNo++;
                    break;
                case 2://取消点赞
                    itemCommentVo.likeStatus = 2;
                    itemCommentVo.likeNo--;
                    break;
                case 3://增加回复
                    itemCommentVo.replyNo++;
                    List<ReplyVo>  list= itemCommentVo.getReplyVoArr();
                    if(null==list){
                        list=new ArrayList<>();
                        itemCommentVo.replyVoArr=list;
                    }
                    // Same newest-first placement as sendReply, inserting curReply at index 0.
                    if(list.size()==0){
                        list.add(curReply);
                    }else{
                        list.add(0,curReply);
                    }
                      break;
                case 4://减少回复
                    List<ReplyVo> curList = itemCommentVo.getReplyVoArr();
                    // curReply and its id must be non-null here, because the loop calls
                    // getId().longValue() on it; the count drops whenever the list is non-empty.
                    if (null != curList&&curList.size()>0) {
                        itemCommentVo.replyNo--;
                        ReplyVo curReplyVo=null;
                        for(ReplyVo replyVo:curList){
                           if(replyVo.getId().longValue()==curReply.getId().longValue()){
                               curReplyVo=replyVo;
                               break;
                           }
                        }
                        if (curReplyVo != null) {
                            curList.remove(curReplyVo);
                        }
                    }
                    break;
                case 5:
                    // Only sets the hasInformat flag on the matched comment; counts and replies
                    // stay as they are.
                    itemCommentVo.setHasInformat(true);
                    break;
            }

            //通知adapter刷新
            commentAdapter.notifyDataSetChanged();
        }
    }


    //设置评论
    public void setComments(CommentVo comment){
        // Reuses the presenter's own list, so setComments(List) must not have left it holding a
        // caller's list that should not be cleared.
        this.isReplyMode=true;
        comments.clear();
        if(comment!=null){
            comments.add(comment);
           // Replies now default to this comment, and resetReplyTarget applies that at once so a
           // submit without tapping a row targets it.
           defaultReplyTargetId=comment.id+"";
            defaultHint="回复:" + comment.accountVo.nickname;
            resetReplyTarget();
        }
        // A null comment still reaches the adapter as an empty list.
        commentAdapter.setComments(comments);
    }

    //设置评论
    public void setComments(List<CommentVo> comments) {
        this.isReplyMode = false;
        // The caller's list is adopted by reference, so deletions and inserted replies made here
        // also show up in the caller's list.
        this.comments=comments;
        commentAdapter.setComments(comments);
    }


    private void  resetReplyTarget(){
        // Sets the target back to null unless a single comment was set through
        // setComments(CommentVo).
        replyTargetId=defaultReplyTargetId;
    }


}
