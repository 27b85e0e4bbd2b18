/*
 * Models one comment on a book list: its text, when it was written and the account that wrote it.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A comment on a book list.
 */
public class BookListCommentVo implements Serializable {
    private String time;
    private Long id;
    private String content;
    /**
     * The author's account, which may be null.
     */
    private AccountVo accountVo;

    public Long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public AccountVo getAccountVo() {
        return accountVo;
    }

    public String getTime() {
        return time;
    }
}
