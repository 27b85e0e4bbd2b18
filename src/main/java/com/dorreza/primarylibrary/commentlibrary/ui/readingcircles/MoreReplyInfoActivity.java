package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter.CommentReplyAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

import java.util.ArrayList;

/**
 * One comment of a post (the CommentVo in the "COMMENTVO_DATA" extra) with all its replies
 * (/app/system/replyList) in CommentReplyAdapter, and a box to reply to it
 * (/app/system/commentReply, the reply type being one above the comment's type).
 */
public class MoreReplyInfoActivity extends BaseActivity {

    private CommentVo comment;
    private CommentReplyAdapter adapter;
    private EditText replyEdit;

    @Override
    protected String getPageName() {
        return "MoreReplyInfoActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_more_reply_info);
        new TitleBar2(this).setTitle("全部回复");
        comment = (CommentVo) getIntent().getSerializableExtra("COMMENTVO_DATA");
        if (comment.replyVoArr == null) {
            comment.replyVoArr = new ArrayList<>();
        }
        RecyclerView list = (RecyclerView) findViewById(Res.IdResIds.more_reply_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentReplyAdapter(this);
        adapter.setComment(comment);
        list.setAdapter(adapter);
        replyEdit = (EditText) findViewById(Res.IdResIds.more_reply_edit);
        replyEdit.setHint("回复:" + comment.accountVo.nickname);
        findViewById(Res.IdResIds.more_reply_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReply();
            }
        });

        ReplyListReq req = new ReplyListReq();
        req.id = comment.id;
        req.contentType = comment.commentType;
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

    private void sendReply() {
        String content = replyEdit.getText().toString().trim();
        if (content.equals("")) {
            ToastHelper.showCenterToast("请输入回复内容！");
            return;
        }
        ReplyReq req = new ReplyReq();
        req.contentType = comment.commentType + 1;
        req.id = comment.id;
        req.content = content;
        CommonAppModel.reply(this, req, new HttpResultListener<ReplyResponseVo>() {
            @Override
            public void onSuccess(ReplyResponseVo response) {
                if (response.isSuccess()) {
                    ReplyVo reply = response.getReplyVo();
                    comment.replyVoArr.add(0, reply);
                    comment.replyNo++;
                    adapter.setComment(comment);
                    replyEdit.setText("");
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
