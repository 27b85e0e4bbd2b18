/*
 * Models a comment as a notice shows it: its text and type, the author's account, the target it
 * refers to and when it was written. Only getters are offered.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A comment as shown in reply notices.
 */
public class CommentShowVo implements Serializable {
    private Long id;
    /**
     * A primitive int, so it defaults to 0 when the field is absent.
     */
    private int contentType;
    private String content;
    private AccountVo accountVo;

    public Long getId() {
        return id;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }

    public AccountVo getAccountVo() {
        return accountVo;
    }
    /**
     * Declared after the first getters; field order has no effect on how the object is read.
     */
    private CommentTargetVo commentTargetVo;
    private String time;
    /**
     * The numeric time beside the time string; it is boxed and may be null.
     */
    private Long timestamp;

    public CommentTargetVo getCommentTargetVo() {
        return commentTargetVo;
    }

    public String getTime() {
        return time;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
