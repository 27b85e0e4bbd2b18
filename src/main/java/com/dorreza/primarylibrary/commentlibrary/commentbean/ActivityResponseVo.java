/*
 * Wraps the single activity that the project activity request returns.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/project/activity.
 */
public class ActivityResponseVo extends BaseResponseVo {
    private ActivityVo activityVo;

    /**
     * Null unless the response filled it in.
     */
    public ActivityVo getActivityVo() {
        return activityVo;
    }
}
