/*
 * Models one submission in a group task list. Most fields have only getters. commentNo and
 * replyVoArr have setters, and likeNo and likeStatus are public. The reply count, the replies
 * shown and the like state can therefore change in place on the same object without it being
 * rebuilt.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * A submission to a group task: who, when, text and files (fileType, linkUrlGroup), likes and the
 * latest replies. timestamp orders the pages.
 */
public class TaskVo implements Serializable {
    private Long id;
    private AccountVo accountVo;
    private String submitTime;
    private Long timestamp;
    private String content;
    private Integer fileType;
    private List<String> linkUrlGroup;
    /**
     * A boxed Integer, so it can be null, unlike the int counts below.
     */
    private Integer mediaDuration;
    private String thumbnailUrl;
    /**
     * A plain int: if it is never set it reads 0 rather than null, and setCommentNo changes it in
     * place.
     */
    private int commentNo;
    public int likeNo;
    /**
     * A boxed Integer, so it can be null as well as hold a state number, while likeNo reads 0 when
     * unset.
     */
    public Integer likeStatus;
    private List<ReplyVo> replyVoArr;

    public Long getId() {
        return id;
    }

    public AccountVo getAccountVo() {
        return accountVo;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getContent() {
        return content;
    }

    public Integer getFileType() {
        return fileType;
    }

    public List<String> getLinkUrlGroup() {
        return linkUrlGroup;
    }

    public Integer getMediaDuration() {
        return mediaDuration;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getCommentNo() {
        return commentNo;
    }

    public void setCommentNo(int commentNo) {
        this.commentNo = commentNo;
    }

    public int getLikeNo() {
        return likeNo;
    }

    public List<ReplyVo> getReplyVoArr() {
        return replyVoArr;
    }

    public void setReplyVoArr(List<ReplyVo> replyVoArr) {
        this.replyVoArr = replyVoArr;
    }
}
