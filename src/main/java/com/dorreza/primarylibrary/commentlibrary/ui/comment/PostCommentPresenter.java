/*
 * Loads, shows and updates the comment list under one post. loadComments fetches pages from the
 * server into the shared comments list and passes it to CommentAdapter inside a
 * LoadMoreRecyclerView, which calls it again for more when scrolled. A reply starts in the
 * adapter's onReplyClick, which stores the comment index and id and opens the ReplyDialog.
 * Submitting sends the reply, and dismissing resets the target to the default values. sendReply
 * and applyCommentAction change entries of comments in place, notify the whole list, then refresh
 * the reply list of the row at comment index plus one.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter.CommentAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadMoreRecyclerView;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.dorreza.primarylibrary.commentlibrary.widget.ReplyDialog;

import java.util.ArrayList;
import java.util.List;

public class PostCommentPresenter {
    private View rootView;
    private Activity activity;
    public LoadMoreRecyclerView commentList;
    private CommentAdapter commentAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Default content type, which is also passed to the adapter at setup. sendReply sends this
     * value plus one, while loadComments always requests the posting comment type.
     */
    public int contentType = ContentTypeEnum.BOOK_COMMENT.getNo();
    public boolean enableComments = false;
    private String postId;
    /**
     * Shared between loading, replying and comment actions, and replaced by the response list on
     * each non-append load.
     */
    private List<CommentVo> comments = new ArrayList<>();
    private String replyTargetId;
    private String replyTargetName;
    /**
     * Reply target values that restoreReplyTarget puts back each time the dialog closes.
     */
    private String defaultReplyId;
    private String defaultReplyName;
    private ReplyDialog replyDialog;
    /**
     * Index in comments of the comment being replied to, set in onReplyClick and used when the
     * reply succeeds.
     */
    private int selectedIndex;
    /**
     * Hint that the dialog gets back after closing, replacing the per-comment "回复:" hint.
     */
    private String replyHint = "发表读后感";
    private PostsVo post;

    /**
     * The views are built right away, so rootView must already contain the comment list view.
     */
    public PostCommentPresenter(Activity activity, View rootView,String postId,PostsVo post,boolean enableComments) {
        this.post = post;
        this.enableComments = enableComments;
        this.postId = postId;
        this.activity = activity;
        this.rootView = rootView;
        initViews();
    }


    /**
     * Next page to request: reset to 0 by a non-append load and increased after every successful
     * response.
     */
    private int pageNo = 0;

    /**
     * Converts an adapter position to a child index by subtracting the first visible position. For
     * example, with first visible 3, position 5 is child 2. Rows above the screen give a negative
     * offset and are skipped, as are offsets with no laid-out child. Only that row's nested reply
     * list is notified.
     */
    private void refreshItem(final int position){
        int start = layoutManager.findFirstVisibleItemPosition();
        if (position - start >= 0) {
            View view = commentList.getChildAt(position - start);
            if (view != null) {
               TextView commentInfo = (TextView)view.findViewById(Res.IdResIds.comment_info);
                MeasureListView replyList = (MeasureListView)view.findViewById(Res.IdResIds.reply_list);
                ((BaseAdapter)replyList.getAdapter()).notifyDataSetChanged();
            }
        }
    }

    private void sendReply(Activity activity) {
        // Input is trimmed, so a whitespace-only reply counts as empty and only shows a toast.
        String reply = replyDialog.inputEdit.getText().toString().trim();
        if (reply.equals("")) {
            ToastHelper.showCenterToast("请输入回复内容！");
        } else {
            ReplyReq req = new ReplyReq();
            req.contentType = contentType + 1;
            // replyTargetId must be a numeric string. onReplyClick sets it from the comment id,
            // and a null target would make parsing throw.
            req.id = Long.parseLong(replyTargetId);
            req.content = reply;

            // The network layer calls onSuccess, which casts the result and hands it to
            // onResponse.
            CommonAppModel.reply(activity, req, new HttpResultListener() {
                public void onResponse(ReplyResponseVo responseVo) {
                    if (responseVo.isSuccess()) {
                        // Either branch leaves the new reply first in the list. A comment without
                        // a reply list gets a new one.
                        if (comments.get(selectedIndex).replyVoArr == null) {
                            comments.get(selectedIndex).replyVoArr = new ArrayList<>();
                        }
                        if (comments.get(selectedIndex).replyVoArr.size() > 0) {
                            comments.get(selectedIndex).replyVoArr.add(0, responseVo.getReplyVo());
                        } else {
                            comments.get(selectedIndex).replyVoArr.add(responseVo.getReplyVo());
                        }
                        // After the reply is inserted, the count goes up, the whole list is
                        // redrawn and the nested reply list is refreshed. The input is cleared
                        // only on success, so failed text stays for a retry.
                        comments.get(selectedIndex).replyNo++;
                        commentList.getAdapter().notifyDataSetChanged();
                        refreshItem(selectedIndex+1);
                        replyDialog.inputEdit.setText("");
                    }

                }

                @Override
                public void onFailed(Exception ex, String error) {
                    ToastHelper.showCenterToast("回复失败，请稍后重试！");
                }

                @Override
                public void onSuccess(BaseResponseVo responseVo) {
                    onResponse((ReplyResponseVo) responseVo);
                }
            });
        }
    }

    private void initViews() {
        // One dialog per presenter, reused for every reply.
        replyDialog = new ReplyDialog(activity);
        replyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                replyDialog.inputEdit.setHint(replyHint);
                restoreReplyTarget();
            }
        });

        replyDialog.setOnSubmitListener(new ReplyDialog.OnSubmitListener() {
            @Override
            public void onSubmit(String s) {
                sendReply(activity);
            }
        });
        // The adapter gets the content type as it is now, so later changes to the public field do
        // not reach it.
        commentAdapter = new CommentAdapter(activity,contentType,post,true);
        commentAdapter.setListener(new CommentAdapter.Listener() {
            @Override
            public void onCommentDeleted() {
                commentList.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onReplyClick(int position, CommentVo vo) {
                selectedIndex = position;
                // Each reply targets the clicked comment's id, and the name is cleared because
                // replies go to the comment itself.
                replyTargetId = "" + vo.id;
                replyTargetName = null;
                replyDialog.inputEdit.setHint("回复:" + vo.accountVo.nickname);
                replyDialog.show();
            }
        });
        commentList = (LoadMoreRecyclerView) rootView.findViewById(Res.IdResIds.commentListId);

        layoutManager = new LinearLayoutManager(activity);
        commentList.setLayoutManager(layoutManager);
        commentList.setAdapter(commentAdapter);
        // Reaching the end of the list asks for the next page in append mode.
        commentList.setLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadComments(true);
            }
        });
        commentList.setAutoLoadMoreEnable(true);
    }

    private void restoreReplyTarget() {
        replyTargetId = defaultReplyId;
        replyTargetName = defaultReplyName;
    }

    public void refresh() {
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Finds the first comment with the given id and applies the action. Action 1 likes (status 1,
     * count up), 2 unlikes (status 2, count down), 3 adds the reply at the front, 4 removes the
     * reply with the same id, and 5 calls setHasInformat(true). An unknown id changes nothing and
     * notifies nothing.
     */
    public void applyCommentAction(int action, long commentId, ReplyVo reply) {
        int commentIndex = -1;
        CommentVo target = null;
        if (comments != null) {
            for (int i = 0; i < comments.size(); i++) {
                CommentVo vo = comments.get(i);
                if (vo.getId() == commentId) {
                    target = vo;
                    commentIndex = i;
                    break;
                }
            }
        }

        if (target != null) {
            switch (action) {
                case 1: {
                    target.likeStatus = 1;
                    target.likeNo ++;
                    break;
                }
                case 2: {
                    target.likeStatus = 2;
                    target.likeNo --;
                    break;
                }
                case 3: {
                    target.replyNo ++;

                    List<ReplyVo> reps = target.getReplyVoArr();
                    if (reps == null) {
                        reps = new ArrayList<>();
                        target.replyVoArr = reps;
                    }
                    if (reps.size() == 0) {
                        reps.add(reply);
                    } else {
                        reps.add(0, reply);
                    }

                    break;
                }
                case 4:
                    List<ReplyVo> vos = target.getReplyVoArr();
                    if (vos != null && vos.size() > 0) {
                        target.replyNo --;
                        for (ReplyVo vo : vos) {
                            // The loop stops right after the removal, because continuing a
                            // for-each over a list just changed would throw
                            // ConcurrentModificationException.
                            if (vo.getId().longValue() == reply.getId().longValue()) {
                                vos.remove(vo);
                                break;
                            }
                        }
                    }

                    break;
                case 5:
                    target.setHasInformat(true);

                    break;
            }

            commentList.getAdapter().notifyDataSetChanged();
            // Only reply changes need the nested reply list of the row redrawn.
            if((action == 3 || action == 4) && commentIndex != -1){
                refreshItem(commentIndex+1);
            }
        }
    }


    /**
     * With append false, the load restarts at page 0 and replaces the list. With append true, it
     * requests pageNo and adds the results to the end.
     */
    public void loadComments(final boolean append) {
        if (!append) {
            pageNo = 0;
        }
        final CommentListReq req = new CommentListReq();
        // postId must parse as a long, or the load throws before any request is made.
        req.id = Long.parseLong(postId);
        req.contentType = ContentTypeEnum.POSTINGS_COMMENT.getNo();
        req.pageNo = pageNo;
        CommonAppModel.commentList(req, new HttpResultListener() {
            public void onResponse(CommentListResponseVo responseVo) {

                if (responseVo.isSuccess()) {
                    pageNo++;
                    // Becomes the flag given to onLoadMoreComplete. It is true when an appended
                    // page brought items or when a first page is exactly rowSize long.
                    boolean app = false;
                    if (append) {
                        if (responseVo.commentVoArr != null && responseVo.commentVoArr.size() > 0) {
                            // A first load that returned no array leaves an empty list, so later
                            // appended pages are kept.
                            if (comments != null) {
                                comments.addAll(responseVo.commentVoArr);
                                app = true;
                            }
                        }

                    } else {
                        comments = responseVo.commentVoArr != null ? responseVo.commentVoArr : new ArrayList<CommentVo>();
                       if(responseVo.commentVoArr != null){
                           int counts = responseVo.commentVoArr.size();
                           // 少于3条时关闭自动加载更多
                           if(counts<3){
                               commentList.setAutoLoadMoreEnable(false);
                           }
                           // 判断评论的数量 如果正好等于返回的数量说明可能后续依然有数据
                           if(counts == req.rowSize){
                               app = true;
                           }
                           // An empty first page shows the empty tip and turns auto-load back on,
                           // overriding the switch-off made for fewer than three items.
                           if(counts == 0){
                               commentList.setDataTips("暂无评论");
                               commentList.setAutoLoadMoreEnable(true);
                           }
                        }else{
                           commentList.setDataTips("暂无评论");
                           commentList.setAutoLoadMoreEnable(true);
                            app = false;
                       }
                    }
                    // The adapter gets the list after every successful response, including appends
                    // that added nothing.
                    commentAdapter.setComments(comments);
                    commentList.onLoadMoreComplete(app);

                }
            }

            @Override
            public void onFailed(Exception ex, String error) {
                // A failed first load shows the empty tip. A failed append leaves the list as it
                // is and does not call onLoadMoreComplete.
                if(!append){
                    commentList.setDataTips("暂无评论");
                }
            }

            @Override
            public void onSuccess(BaseResponseVo responseVo) {
                onResponse((CommentListResponseVo) responseVo);
            }
        });

    }

}
