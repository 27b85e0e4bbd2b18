package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.PostingsResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.listener.DeleteConfirmListener;
import com.dorreza.primarylibrary.commentlibrary.util.CommentActionHelper;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情：按 ID_LONG（或 DATA 帖子）读取帖子，显示作者、内容和评论，可发表评论；
 * "更多"和长按评论打开删除/举报菜单。
 */
public class ReadCircleItemDetailActivity extends BaseFragmentActivity {
    private long postId;
    private PostsVo post;
    private TextView authorText;
    private TextView contentText;
    private ListView commentListView;
    private EditText inputEdit;
    private List<CommentVo> comments = new ArrayList<>();

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_read_circle_item_detail);
        authorText = (TextView) findViewById(Res.IdResIds.post_detail_author);
        contentText = (TextView) findViewById(Res.IdResIds.post_detail_content);
        commentListView = (ListView) findViewById(Res.IdResIds.post_detail_comments);
        inputEdit = (EditText) findViewById(Res.IdResIds.post_detail_input);

        postId = getIntent().getLongExtra("ID_LONG", 0);
        PostsVo data = (PostsVo) getIntent().getSerializableExtra("DATA");
        if (data != null && data.getId() != null) {
            postId = data.getId();
        }

        findViewById(Res.IdResIds.post_detail_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        commentListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= comments.size())
                    return false;
                CommentActionHelper.showPostMenu(comments.get(position), ReadCircleItemDetailActivity.this, new DeleteConfirmListener() {
                    @Override
                    public void onDelete() {
                        loadComments();
                    }

                    @Override
                    public void onReply() {
                        inputEdit.requestFocus();
                    }
                });
                return true;
            }
        });
        findViewById(Res.IdResIds.post_detail_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });

        loadPost();
        loadComments();
    }

    private void loadPost() {
        CommonAppModel.getPostings(postId, new HttpResultListener<PostingsResponseVo>() {
            @Override
            public void onSuccess(PostingsResponseVo responseVo) {
                if (!responseVo.isSuccess() || responseVo.getPostsVo() == null) {
                    ToastHelper.showCenterToast(responseVo.getMsg());
                    return;
                }
                post = responseVo.getPostsVo();
                if (post.getAccountVo() != null)
                    authorText.setText(post.getAccountVo().nickname);
                contentText.setText(post.getContent());
            }

            @Override
            public void onFailed(Exception e, String msg) {
                ToastHelper.showCenterToast(msg);
            }
        });
    }

    private void loadComments() {
        CommentListReq req = new CommentListReq();
        req.id = postId;
        req.contentType = ContentTypeEnum.POSTINGS_COMMENT.getNo();
        req.pageNo = 0;
        CommonAppModel.commentList(req, new HttpResultListener<CommentListResponseVo>() {
            @Override
            public void onSuccess(CommentListResponseVo responseVo) {
                if (!responseVo.isSuccess())
                    return;
                comments = responseVo.commentVoArr != null ? responseVo.commentVoArr : new ArrayList<CommentVo>();
                List<String> lines = new ArrayList<>();
                for (CommentVo vo : comments) {
                    String name = vo.accountVo != null ? vo.accountVo.nickname : "";
                    lines.add(name + ": " + vo.content);
                }
                if (lines.isEmpty())
                    lines.add("暂无评论");
                commentListView.setAdapter(new ArrayAdapter<String>(ReadCircleItemDetailActivity.this,
                        android.R.layout.simple_list_item_1, lines));
            }

            @Override
            public void onFailed(Exception e, String msg) {

            }
        });
    }

    private void sendComment() {
        String content = inputEdit.getText().toString().trim();
        if (content.equals("")) {
            ToastHelper.showCenterToast("请输入评论");
            return;
        }
        CommentReq req = new CommentReq();
        req.id = postId;
        req.contentType = ContentTypeEnum.POSTINGS_COMMENT.getNo();
        req.content = content;
        CommonAppModel.postComment(this, req, new HttpResultListener<CommentResponseVo>() {
            @Override
            public void onSuccess(CommentResponseVo responseVo) {
                if (responseVo.isSuccess()) {
                    inputEdit.setText("");
                    loadComments();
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
