/*
 * Carries the id and the activity record that ending a reading timer produces.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/activity/endReadingTimer.
 */
public class EndReadingTimerResponseVo extends BaseResponseVo {
    /**
     * The response's own id, separate from the id inside activityRecordVo.
     */
    private Long id;
    /**
     * Null unless the response filled it in.
     */
    private ActivityRecordVo activityRecordVo;

    public Long getId() {
        return id;
    }

    public ActivityRecordVo getActivityRecordVo() {
        return activityRecordVo;
    }
}
