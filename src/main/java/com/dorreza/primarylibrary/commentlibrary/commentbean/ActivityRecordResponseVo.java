/*
 * Holds the id the server assigned to the activity record it created.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/activity/createActivityRecord.
 */
public class ActivityRecordResponseVo extends BaseResponseVo {
    private Long activityRecordId;

    /**
     * Null unless the response carried the id.
     */
    public Long getActivityRecordId() {
        return activityRecordId;
    }
}
