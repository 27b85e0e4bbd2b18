package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter.ReplyAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One book comment (the CommentVo in the "COMMENTVO_DATA" extra) with all its replies from
 * /app/system/replyList, and a box to reply to it (/app/system/commentReply).
 */
public class MoreBookReplyInfoActivity extends BaseActivity {

    private CommentVo comment;
    private List<ReplyVo> replies = new ArrayList<>();
    private ReplyAdapter replyAdapter;
    private EditText replyEdit;

    @Override
    protected String getPageName() {
        return "MoreBookReplyInfoActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_more_book_reply);
        comment = (CommentVo) getIntent().getSerializableExtra("COMMENTVO_DATA");

        TitleBar2 titleBar = new TitleBar2(this);
        titleBar.setTitle("全部回复");
        ((TextView) findViewById(Res.IdResIds.more_reply_nickname)).setText(comment.accountVo.nickname);
        ((TextView) findViewById(Res.IdResIds.more_reply_time)).setText(UiUtil.formatTimestamp(comment.timestamp));
        ((TextView) findViewById(Res.IdResIds.more_reply_content)).setText(comment.content);

        replyAdapter = new ReplyAdapter(this);
        ((ListView) findViewById(Res.IdResIds.more_reply_list)).setAdapter(replyAdapter);
        if (comment.replyVoArr != null) {
            replies.addAll(comment.replyVoArr);
            replyAdapter.setReplies(replies);
        }

        replyEdit = (EditText) findViewById(Res.IdResIds.more_reply_edit);
        replyEdit.setHint("回复:" + comment.accountVo.nickname);
        findViewById(Res.IdResIds.more_reply_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReply();
            }
        });
        loadReplies();
    }

    private void loadReplies() {
        ReplyListReq req = new ReplyListReq();
        req.id = comment.id;
        req.contentType = ContentTypeEnum.BOOK_COMMENT.getNo();
        req.timestamp = 0L;
        CommonAppModel.replyList(req, new HttpResultListener<ReplyListResponseVo>() {
            @Override
            public void onSuccess(ReplyListResponseVo response) {
                if (response.isSuccess() && response.getReplyVoArr() != null) {
                    replies = new ArrayList<>(response.getReplyVoArr());
                    replyAdapter.setReplies(replies);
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
            ToastHelper.showCenterToast("请输入评论");
            return;
        }
        ReplyReq req = new ReplyReq();
        req.contentType = ContentTypeEnum.BOOK_REPLY.getNo();
        req.id = comment.id;
        req.content = content;
        CommonAppModel.reply(this, req, new HttpResultListener<ReplyResponseVo>() {
            @Override
            public void onSuccess(ReplyResponseVo response) {
                if (response.isSuccess()) {
                    // Newest replies are shown first, as in CommentListPresenter.
                    replies.add(0, response.getReplyVo());
                    replyAdapter.setReplies(replies);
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
