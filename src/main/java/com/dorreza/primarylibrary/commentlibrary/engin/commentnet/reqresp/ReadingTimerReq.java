package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 计时器
 */
public class ReadingTimerReq extends BaseReq {
    /** the book being read */
    public Long activityBookId;
    /** minutes to read */
    public Integer duration;
}
