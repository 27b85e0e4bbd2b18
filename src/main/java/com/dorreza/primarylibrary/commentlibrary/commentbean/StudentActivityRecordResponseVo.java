/*
 * Extends BaseResponseVo with the id of a student's activity record and its text content. Both are
 * read only through getters.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/activity/studentActivityRecord.
 */
public class StudentActivityRecordResponseVo extends BaseResponseVo {
    private Long activityRecordId;
    private String content;

    public Long getActivityRecordId() {
        return activityRecordId;
    }

    public String getContent() {
        return content;
    }
}
