package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.CommentReplyAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.widget.ReplyDialog;

import java.util.ArrayList;

/**
 * All replies of one post comment (the CommentVo in "COMMENTVO_DATA"): the comment, then its
 * replies from /app/system/replyList. The comment's reply button opens the reply box
 * (/app/system/commentReply); a reply deleted from its menu leaves the list.
 */
public class MoreReplyInfoActivity extends BaseActivity {
    private CommentVo comment;
    private CommentReplyAdapter adapter;
    private ReplyDialog replyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_more_reply);
        new TitleBar2(this).titleText.setText("全部回复");
        comment = (CommentVo) getIntent().getSerializableExtra("COMMENTVO_DATA");
        if (comment.replyVoArr == null) {
            comment.replyVoArr = new ArrayList<>();
        }

        RecyclerView list = (RecyclerView) findViewById(Res.IdResIds.more_reply_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentReplyAdapter(this);
        adapter.setComment(comment);
        list.setAdapter(adapter);

        replyDialog = new ReplyDialog(this);
        replyDialog.inputEdit.setHint("回复:" + comment.accountVo.nickname);
        replyDialog.setOnSubmitListener(new ReplyDialog.OnSubmitListener() {
            @Override
            public void onSubmit(String content) {
                sendReply(content);
            }
        });
        adapter.setReplyListener(new CommentReplyAdapter.ReplyClickListener() {
            @Override
            public void onReplyItemClick(ReplyVo reply) {
                comment.replyVoArr.remove(reply);
                comment.replyNo--;
                adapter.setComment(comment);
            }

            @Override
            public void onReplyButtonClick() {
                replyDialog.show();
            }
        });
        loadReplies();
    }

    private void loadReplies() {
        ReplyListReq req = new ReplyListReq();
        req.id = comment.id;
        req.contentType = ContentTypeEnum.POSTINGS_COMMENT.getNo();
        req.timestamp = 0L;
        CommonAppModel.replyList(req, new HttpResultListener<ReplyListResponseVo>() {
            @Override
            public void onSuccess(ReplyListResponseVo response) {
                if (response.isSuccess() && response.getReplyVoArr() != null) {
                    comment.replyVoArr = new ArrayList<>(response.getReplyVoArr());
                    adapter.setComment(comment);
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                ToastHelper.showCenterToast("数据请求失败！");
            }
        });
    }

    private void sendReply(String content) {
        if (content.equals("")) {
            ToastHelper.showCenterToast("请输入回复内容！");
            return;
        }
        ReplyReq req = new ReplyReq();
        req.contentType = ContentTypeEnum.POSTINGS_REPLY.getNo();
        req.id = comment.id;
        req.content = content;
        CommonAppModel.reply(this, req, new HttpResultListener<ReplyResponseVo>() {
            @Override
            public void onSuccess(ReplyResponseVo response) {
                if (response.isSuccess()) {
                    comment.replyVoArr.add(0, response.getReplyVo());
                    comment.replyNo++;
                    adapter.setComment(comment);
                    replyDialog.clearComment();
                    replyDialog.dismiss();
                } else {
                    ToastHelper.showCenterToast(response.getMsg());
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                ToastHelper.showCenterToast("回复失败");
            }
        });
    }
}
