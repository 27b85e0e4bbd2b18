package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/activity/alarmTimerLimit.
 */
public class AlarmTimerLimitResponseVo extends BaseResponseVo {
    /** minutes the activity asks to be read at a time */
    private Integer timeLimit;

    public Integer getTimeLimit() {
        return timeLimit;
    }
}
