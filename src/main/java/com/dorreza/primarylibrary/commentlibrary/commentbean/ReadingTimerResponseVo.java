package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/activity/hasReadingTimer, /app/activity/readingTimer.
 */
public class ReadingTimerResponseVo extends BaseResponseVo {
    /** the timer's id, which endReadingTimer ends */
    private Long id;

    public Long getId() {
        return id;
    }
}
