package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * A work.
 */
public class WorkVo implements Serializable {
    private Long id;
    /** The work's (question's) name. */
    private String name;
    private String studentName;
    private String classesName;
    private String headUrl;
    private String time;
    private Long timestamp;
    private String content;
    private String comment;
    /** WorkStatusEnum number. */
    private int workStatus;
    /** WorkLevelEnum number. */
    private int workLevel;
    public List<String> pictureUrlArr;
    public boolean isRecommend;
    public boolean isExtend;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getClassesName() {
        return classesName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getTime() {
        return time;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getContent() {
        return content;
    }

    public String getComment() {
        return comment;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public int getWorkLevel() {
        return workLevel;
    }
}
