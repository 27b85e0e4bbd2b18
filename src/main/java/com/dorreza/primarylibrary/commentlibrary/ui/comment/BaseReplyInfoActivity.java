package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One comment (the CommentVo in the "COMMENTVO_DATA" extra) with all its replies
 * (/app/system/replyList) and replying to it (/app/system/commentReply): the loading and sending
 * that the book comment's and the post comment's screens share; each shows them its own way.
 */
public abstract class BaseReplyInfoActivity extends BaseActivity {

    protected CommentVo comment;

    /** The comment's replies as the server has them, newest first. */
    protected abstract void showReplies(List<ReplyVo> replies);

    /** The reply just stored, to be shown first. */
    protected abstract void onReplied(ReplyVo reply);

    /** Loads the replies of the comment, of the given content type. */
    protected void loadReplies(int commentType) {
        ReplyListReq req = new ReplyListReq();
        req.id = comment.id;
        req.contentType = commentType;
        req.timestamp = 0L;
        CommonAppModel.replyList(req, new HttpResultListener<ReplyListResponseVo>() {
            @Override
            public void onSuccess(ReplyListResponseVo response) {
                if (response.isSuccess() && response.getReplyVoArr() != null) {
                    showReplies(new ArrayList<>(response.getReplyVoArr()));
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                ToastHelper.showCenterToast("数据请求失败！");
            }
        });
    }

    /** Posts the reply, of the given content type; an empty one is refused with the tip. */
    protected void sendReply(String content, int replyType, String emptyTip) {
        if (content.equals("")) {
            ToastHelper.showCenterToast(emptyTip);
            return;
        }
        ReplyReq req = new ReplyReq();
        req.contentType = replyType;
        req.id = comment.id;
        req.content = content;
        CommonAppModel.reply(this, req, new HttpResultListener<ReplyResponseVo>() {
            @Override
            public void onSuccess(ReplyResponseVo response) {
                if (response.isSuccess()) {
                    onReplied(response.getReplyVo());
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
