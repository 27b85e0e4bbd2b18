package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * A comment with its first replies; likeStatus 1 means liked by the user.
 */
public class CommentVo implements Serializable {
    public String time;
    public Long id;
    public int commentType;
    public String content;
    public String userRemark;
    public Long timestamp;
    public Integer markNo;
    public int likeStatus;
    public int likeNo;
    public int replyNo;
    public AccountVo accountVo;
    public AccountVo postAccountVo;
    public List<ReplyVo> replyVoArr;
    private Boolean hasInformat;

    public Long getId() {
        return id;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public AccountVo getAccountVo() {
        return accountVo;
    }

    public List<ReplyVo> getReplyVoArr() {
        return replyVoArr;
    }

    public Boolean getHasInformat() {
        return hasInformat;
    }

    public void setHasInformat(Boolean hasInformat) {
        this.hasInformat = hasInformat;
    }
}
