package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A notice of a reply to the user.
 */
public class ReplyNoticeVo implements Serializable {
    private Long replyId;
    private String content;
    private AccountVo accountVo;
    private CommentShowVo commentShowVo;

    public Long getReplyId() {
        return replyId;
    }

    public String getContent() {
        return content;
    }

    public AccountVo getAccountVo() {
        return accountVo;
    }

    public CommentShowVo getCommentShowVo() {
        return commentShowVo;
    }
}
