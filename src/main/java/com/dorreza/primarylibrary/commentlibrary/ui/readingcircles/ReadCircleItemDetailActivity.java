/*
 * Shows one post with its paged comments and a box for commenting on it. The post object comes
 * from the intent or, failing that, from a request by id. Only once the post exists is a
 * PostCommentPresenter built on the window's root view, and that presenter then owns the comment
 * list. A comment can be sent before the presenter exists, but the count and the list are
 * refreshed only when it does.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.PostingsResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.listener.DeleteConfirmListener;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PostCommentPresenter;
import com.dorreza.primarylibrary.commentlibrary.util.CommentActionHelper;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

/**
 * A post's detail: the post (DATA, else read by ID_LONG) as the head of its comments, paged by
 * PostCommentPresenter, where a comment's reply button opens the reply box and "共N条回复" opens
 * MoreReplyInfoActivity. The box at the bottom comments on the post; skipType 1 (the list's
 * comment button) focuses it. "更多" opens the delete/report menu.
 */
public class ReadCircleItemDetailActivity extends BaseFragmentActivity {
    /**
     * The id used for every request: taken from ID_LONG, then replaced by the id of a DATA post
     * when that post has one.
     */
    private long postId;
    /**
     * Stays null until the post is passed in or loaded; the menu and the presenter need it.
     */
    private PostsVo post;
    private PostCommentPresenter presenter;
    private EditText inputEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_read_circle_item_detail);
        new TitleBar2(this).titleText.setText("详情");
        inputEdit = (EditText) findViewById(Res.IdResIds.post_detail_input);

        // ID_LONG defaults to 0, so a start with neither extra asks for post 0.
        postId = getIntent().getLongExtra("ID_LONG", 0);
        post = (PostsVo) getIntent().getSerializableExtra("DATA");
        if (post != null && post.getId() != null) {
            postId = post.getId();
        }
        // skipType 1 puts the cursor in the comment box at once; any other value leaves focus as
        // it is.
        if (getIntent().getIntExtra("skipType", 0) == 1) {
            inputEdit.requestFocus();
        }

        findViewById(Res.IdResIds.post_detail_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does nothing before the post is known. Deleting from the menu closes
                // this page, and the menu's reply entry moves focus to the comment box.
                if (post != null)
                    CommentActionHelper.showPostMenu(post, ReadCircleItemDetailActivity.this, new DeleteConfirmListener() {
                        @Override
                        public void onDelete() {
                            finish();
                        }

                        @Override
                        public void onReply() {
                            inputEdit.requestFocus();
                        }
                    });
            }
        });
        findViewById(Res.IdResIds.post_detail_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });

        // A post that was handed in is shown at once. Otherwise it is fetched first, and comments
        // load only after it arrives.
        if (post != null) {
            showComments();
        } else {
            loadPost();
        }
    }

    private void loadPost() {
        CommonAppModel.getPostings(postId, new HttpResultListener<PostingsResponseVo>() {
            @Override
            public void onSuccess(PostingsResponseVo responseVo) {
                // An unsuccessful answer, or one without a post, shows the message and leaves the
                // page without comments or a menu.
                if (!responseVo.isSuccess() || responseVo.getPostsVo() == null) {
                    ToastHelper.showCenterToast(responseVo.getMsg());
                    return;
                }
                post = responseVo.getPostsVo();
                showComments();
            }

            @Override
            public void onFailed(Exception e, String msg) {
                ToastHelper.showCenterToast(msg);
            }
        });
    }

    private void showComments() {
        // The presenter gets the id as text and the same post object, so changes made here to
        // post.commentNo land on the post it holds. contentType must be set before loadComments,
        // which runs right after.
        presenter = new PostCommentPresenter(this, getWindow().getDecorView(), "" + postId, post, true);
        presenter.contentType = ContentTypeEnum.POSTINGS_COMMENT.getNo();
        presenter.loadComments(false);
    }

    private void sendComment() {
        String content = inputEdit.getText().toString().trim();
        if (content.equals("")) {
            ToastHelper.showCenterToast("请输入评论");
            return;
        }
        CommentReq req = new CommentReq();
        req.id = postId;
        // Comments attach to postId with the same content type that the presenter lists.
        req.contentType = ContentTypeEnum.POSTINGS_COMMENT.getNo();
        req.content = content;
        CommonAppModel.postComment(this, req, new HttpResultListener<CommentResponseVo>() {
            @Override
            public void onSuccess(CommentResponseVo responseVo) {
                if (responseVo.isSuccess()) {
                    // The box is cleared only on success, so a refused comment stays in it for
                    // editing.
                    inputEdit.setText("");
                    if (presenter != null) {
                        // The count goes up by one, starting from 1 when it is unknown (for
                        // example, 4 becomes 5), and then the list is reloaded. Without a
                        // presenter, both steps are skipped.
                        post.commentNo = post.getCommentNo() == null ? 1 : post.getCommentNo() + 1;
                        presenter.loadComments(false);
                    }
                } else {
                    ToastHelper.showCenterToast(responseVo.getMsg());
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                ToastHelper.showCenterToast(msg);
            }
        });
    }
}
