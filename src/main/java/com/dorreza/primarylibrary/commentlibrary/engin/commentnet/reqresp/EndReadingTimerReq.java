/*
 * Request naming one activity book by a boxed Long id, which is null when unset.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 结束计时器
 */
public class EndReadingTimerReq extends BaseReq {
    public Long activityBookId;
}
