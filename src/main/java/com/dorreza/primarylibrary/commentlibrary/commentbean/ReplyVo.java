package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A reply to a comment; issAccountVo (the comment's account) is set locally.
 */
public class ReplyVo implements Serializable {
    public Long timestamp;
    private Long id;
    public String content;
    private String time;
    public AccountVo accountVo;
    public AccountVo issAccountVo;

    public Long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public AccountVo getAccountVo() {
        return accountVo;
    }
}
