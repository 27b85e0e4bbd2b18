package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A post of the reading circle.
 */
public class PostsVo implements Serializable {
    private Long id;
    private AccountVo accountVo;
    private Boolean hasInformat;
    private String content;

    public Long getId() {
        return id;
    }

    public AccountVo getAccountVo() {
        return accountVo;
    }

    public Boolean getHasInformat() {
        return hasInformat;
    }

    public String getContent() {
        return content;
    }
}
