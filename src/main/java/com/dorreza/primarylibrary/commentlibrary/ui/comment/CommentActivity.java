/*
 * Shows comments in one of two modes chosen from the launch intent. With a "commentId" extra it
 * loads that single comment and then pages through its replies by timestamp; otherwise it pages
 * through the comment list of the "bookId" extra by page number. loadComments picks the right
 * request from commentId and from whether commentVo has been fetched yet, and LoadUtil's reload
 * and refresh callbacks call it. Every response goes to the shared CommentPanel, and failures and
 * empty results are reported through LoadUtil.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import android.os.Bundle;
import android.view.View;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity {


    /**
     * Holds the single comment once it is loaded by id. It stays null until then, which keeps
     * loadComments on loadCommentById rather than on the reply list.
     */
    protected  CommentVo commentVo;

    /**
     * Used as the title, in the empty-list tip and as the analytics page name.
     */
    private  final String allCommentsTitle = "所有评论";
    private String bookId;
    private String commentId;
    /**
     * Reply paging cursor: the timestamp of the last reply received, sent as the starting point of
     * the next load-more request; a fresh load sends 0 instead.
     */
    private Long timestamp;
    /**
     * Next page of the book's comment list to request.
     */
    private int pageNo;
    private int contentType;
    /**
     * Comments handed to the panel; a fresh load replaces the whole list and load-more appends to
     * it.
     */
    private List<CommentVo> comments = new ArrayList<>();
    private LoadUtil loadUtil;
    private CommentPanel commentPanel;
    /**
     * Routing: commentId set and commentVo null fetches the comment; commentId set and commentVo
     * present fetches replies; no commentId fetches the book comment list.
     */
    private  void loadComments(boolean loadMore){
        if (commentId != null) {
            if (commentVo == null) {
                loadCommentById();
            } else {
                loadReplyList(loadMore);
            }
        } else {
            loadCommentList(loadMore);
        }
    }

    /**
     * Paged by number. pageNo resets to 0 on a successful fresh load and advances only on a
     * successful response, so a failed request repeats the same page. bookId must parse as a long.
     * Without it nothing is requested.
     */
    private  void loadCommentList(final boolean loadMore) {


        if (bookId != null) {
            CommentListReq commentListReq = new CommentListReq();
            commentListReq.id = Long.parseLong(bookId);
            commentListReq.contentType = this.contentType;
            commentListReq.pageNo = loadMore ? pageNo : 0;

            CommonAppModel.commentList(commentListReq, new HttpResultListener() {
                @Override
                public void onSuccess(BaseResponseVo response) {
                    onCommentListLoaded((CommentListResponseVo) response);
                }

                @Override
                public void onFailed(Exception exception, String errCode) {
                    loadUtil.showError(exception);
                }

                public void onCommentListLoaded(CommentListResponseVo vo) {
                    loadUtil.finishLoading();
                    if (vo.isSuccess()) {
                        // Worked example: a successful fresh load sets pageNo to 0, then 1; a
                        // following load-more asks for page 1 and moves it to 2. An empty
                        // load-more page still advances pageNo and shows the no-more-data state.
                        if(!loadMore){
                            pageNo  =0;
                        }
                        pageNo++;
                        if(loadMore)
                        {
                            if(vo.commentVoArr != null && vo.commentVoArr.size() > 0)
                                comments.addAll(vo.commentVoArr);
                            else
                                loadUtil.showNoMoreData();
                        }
                        else
                            comments = vo.commentVoArr != null ? vo.commentVoArr : new ArrayList<CommentVo>();

                        // Checked after the merge, so the no-data error appears only when the
                        // whole list is empty, not when one load-more page is empty. The panel
                        // still receives the list either way.
                        if(comments.size() ==0)
                        {
                            CustomException excep = new CustomException();
                            excep.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                            excep.setExceptionTips(allCommentsTitle + "无内容");
                            loadUtil.showError(excep);
                        }
                        commentPanel.setComments(comments);


                    }

                }
            });
        }
    }


    /**
     * Needs commentVo to be set, which loadComments ensures by calling this only after
     * loadCommentById has succeeded. A fresh load requests from timestamp 0; load-more requests
     * from the stored cursor.
     */
    private  void loadReplyList(final boolean loadMore)
    {
        if (commentId != null) {
            ReplyListReq replyListReq = new ReplyListReq();
            replyListReq.id = Long.parseLong(commentId);
            replyListReq.contentType = this.contentType;
            replyListReq.timestamp = loadMore ? timestamp : new Long(0);

            CommonAppModel.replyList(replyListReq, new HttpResultListener() {
                @Override
                public void onSuccess(BaseResponseVo response) {
                    onReplyListLoaded((ReplyListResponseVo) response);
                }

                @Override
                public void onFailed(Exception exception, String errCode) {
                    loadUtil.showError(exception);
                }

                public void onReplyListLoaded(ReplyListResponseVo vo) {
                    loadUtil.finishLoading();
                    if (vo.isSuccess()) {
                        if(!loadMore){
                            timestamp = new Long(0);
                        }
                        List<ReplyVo> replies = vo.getReplyVoArr();
                        if(replies!= null && replies.size() >0) {
                             // The cursor becomes the timestamp of the last reply in this batch.
                             // For example, replies stamped 100, 200, 300 leave timestamp at 300
                             // for the next load-more.
                             Long tm = replies.get(replies.size() - 1).timestamp;
                             timestamp = tm;
                            if(loadMore)
                            {
                                if (replies != null && replies.size() > 0) {
                                    if (commentVo.replyVoArr == null) {
                                        commentVo.replyVoArr = new ArrayList<>();
                                    }
                                    commentVo.replyVoArr.addAll(replies);
                                } else
                                    loadUtil.showNoMoreData();
                            }
                            else{
                                // A fresh load replaces the replies held by the comment; load-more
                                // appends to them and first creates the list if the comment had
                                // none.
                                commentVo.replyVoArr = replies;
                            }
                            commentPanel.showSingleComment(commentVo);
                        } else if (loadMore) {
                            loadUtil.showNoMoreData();
                        }
                    }

                }
            });
        }
    }



    /**
     * Fetches the comment itself. Its own replies set the reply cursor, so the first load-more
     * continues after them.
     */
    private  void loadCommentById() {
        if (commentId != null) {

            CommonAppModel.getCommentById(Long.parseLong(commentId), contentType, "", new HttpResultListener() {
                @Override
                public void onSuccess(BaseResponseVo response) {
                    onCommentByIdLoaded((CommentResponseVo) response);
                }

                @Override
                public void onFailed(Exception exception, String errCode) {
                    loadUtil.showError(exception);
                }

                public void onCommentByIdLoaded(CommentResponseVo vo) {
                    loadUtil.finishLoading();

                    if (vo.isSuccess()) {
                        commentVo = vo.getCommentVo();
                        commentPanel.showSingleComment(commentVo);
                        // If the comment carries no replies, timestamp keeps its previous value.
                        if (commentVo.replyVoArr != null && commentVo.replyVoArr.size() > 0) {
                            timestamp =  commentVo.replyVoArr.get(commentVo.replyVoArr.size() - 1).timestamp;
                        }

                    }
                }
            });
        }
    }

    /**
     * Reads the intent extras, wires LoadUtil and builds the CommentPanel for the chosen mode,
     * then starts the first load directly rather than through loadComments. contentType falls back
     * to the book-comment type number when "type" is absent.
     */
    protected void initViews() {

            TitleBar2 titleBar2 = new TitleBar2(this);
            titleBar2.titleText.setText(allCommentsTitle);
            bookId = getIntent().getStringExtra("bookId");
            commentId = getIntent().getStringExtra("commentId");
            this.contentType = getIntent().getIntExtra("type", ContentTypeEnum.BOOK_COMMENT.getNo());
            this.loadUtil = new LoadUtil(this, new LoadUtil.LoadListener() {
                @Override
                public void onReload() {
                    loadComments(false);
                }

                @Override
                public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection d) {

                    // Pulling from the top reloads from the start; any other direction loads more.
                    loadComments(d != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
                }

            });

            if (commentId != null) {
                // In single-comment mode the panel gets the comment id and true; in list mode it
                // gets the book id and false. In both modes it gets the same contentType that the
                // requests use.
                commentPanel = new CommentPanel(this, this.getWindow().getDecorView(), commentId, true);
                commentPanel.contentType = this.contentType;
                loadCommentById();
            } else {
                commentPanel = new CommentPanel(this, this.getWindow().getDecorView(), bookId, false);
                commentPanel.contentType = this.contentType;
                loadCommentList(false);
            }
            // The panel's container starts hidden once the panel is built.
            commentPanel.container.setVisibility(View.GONE);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_comment);
        initViews();


    }


    @Override
    public void onPause() {
        super.onPause();
        // Analytics page timing ends on pause and starts on resume under the title name, paired
        // with the session calls.
        MobclickAgent.onPageEnd(allCommentsTitle);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(allCommentsTitle);
        MobclickAgent.onResume(this);
    }
}
