/*
 * Holds one notice sent to the user about a reply: the reply's id and text, the AccountVo of its
 * writer, the CommentShowVo it points to, a type number, and the time both as text and as a
 * numeric timestamp. No field has a setter here, so the class only hands values out through its
 * getters.
 */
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
    private Integer replyNoticeType;
    private String time;
    private Long timestamp;

    public Integer getReplyNoticeType() {
        return replyNoticeType;
    }

    public String getTime() {
        return time;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
