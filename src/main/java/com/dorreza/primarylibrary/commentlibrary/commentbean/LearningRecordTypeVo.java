/*
 * Describes one learning-record category: its code, display name, a url and two counts, read
 * through getters only.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A learning-record category with its counts.
 */
public class LearningRecordTypeVo implements Serializable {
    private Integer learningRecordType;
    private String learningRecordTypeName;
    private String url;
    /**
     * Both counts are boxed and can be null, so keep null apart from zero before showing or adding
     * them.
     */
    private Integer activityNo;
    private Integer todoTask;

    public Integer getLearningRecordType() {
        return learningRecordType;
    }

    public String getLearningRecordTypeName() {
        return learningRecordTypeName;
    }

    public String getUrl() {
        return url;
    }

    public Integer getActivityNo() {
        return activityNo;
    }

    public Integer getTodoTask() {
        return todoTask;
    }
}
