package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.util.List;

import java.io.Serializable;

/**
 * A post of the reading circle.
 */
public class PostsVo implements Serializable {
    public CommentTargetVo commentTargetVo;
    public Integer commentNo;
    private String title;
    private String time;
    private Integer userRemarkType;
    private String userRemark;
    private Integer markNo;
    private List<PostsCommonVo> labelVoArr;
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

    public CommentTargetVo getCommentTargetVo() {
        return commentTargetVo;
    }

    public Integer getCommentNo() {
        return commentNo;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public Integer getUserRemarkType() {
        return userRemarkType;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public Integer getMarkNo() {
        return markNo;
    }

    public List<PostsCommonVo> getLabelVoArr() {
        return labelVoArr;
    }
}
