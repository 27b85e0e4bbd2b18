package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * One entry of a home card. Which fields are filled depends on the card: a read plan (title,
 * num = completion percent), projects (num projects, activityNo, todoTaskNo), a reading activity
 * (title, targetStatus, insistDays, activityNo, activityRecordId or content), a banner entry (id,
 * title, fileUrl, htmlUrl), or a teacher's card (title, subTitle, unFinishNo, unCommentNo).
 */
public class HomeListVo implements Serializable {
    private Long id;
    private String title;
    private String subTitle;
    private String fileUrl;
    private String htmlUrl;
    private String content;
    private int num;
    public int activityNo;
    public int todoTaskNo;
    public int unFinishNo;
    public int unCommentNo;
    private Integer targetStatus;
    private Integer insistDays;
    private Long activityRecordId;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getContent() {
        return content;
    }

    public int getNum() {
        return num;
    }

    public int getActivityNo() {
        return activityNo;
    }

    public Integer getTargetStatus() {
        return targetStatus;
    }

    public Integer getInsistDays() {
        return insistDays;
    }

    public Long getActivityRecordId() {
        return activityRecordId;
    }
}
