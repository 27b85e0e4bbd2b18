/*
 * Holds one reading circle post as received: author, text, title, times, counters, remark, tags
 * and files. The like state, like and comment counts and commentTargetVo are public, and the
 * getters return these same fields, so a direct write to one also shows through its getter.
 * isCollect changes only through its setter.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * A post of the reading circle.
 */
public class PostsVo implements Serializable {
    private Long id;
    private AccountVo accountVo;
    private Boolean hasInformat;
    private String content;
    private String title;
    private String time;
    private Long timestamp;
    /**
     * likeStatus and likeNo are ints that default to 0 when absent, while commentNo is a boxed
     * Integer that stays null. Code that adds to commentNo must check it for null first.
     */
    public int likeStatus;
    public int likeNo;
    public Integer commentNo;
    private Integer markNo;
    private Integer userRemarkType;
    private String userRemark;
    public CommentTargetVo commentTargetVo;
    /**
     * The getters return these lists themselves, not copies, so changing a returned list changes
     * this post.
     */
    private List<PostsCommonVo> labelVoArr;
    private List<PostsPicVo> postsPicVoArr;
    private boolean isCollect;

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

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public int getLikeNo() {
        return likeNo;
    }

    public Integer getCommentNo() {
        return commentNo;
    }

    public Integer getMarkNo() {
        return markNo;
    }

    public Integer getUserRemarkType() {
        return userRemarkType;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public CommentTargetVo getCommentTargetVo() {
        return commentTargetVo;
    }

    public List<PostsCommonVo> getLabelVoArr() {
        return labelVoArr;
    }

    public List<PostsPicVo> getPostsPicVoArr() {
        return postsPicVoArr;
    }

    public boolean getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }
}
