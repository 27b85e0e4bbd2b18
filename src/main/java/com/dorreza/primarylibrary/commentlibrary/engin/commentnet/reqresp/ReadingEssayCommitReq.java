/*
 * Request pairing an activity book id with the diary text; both are null until set.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 提交读书日记
 */
public class ReadingEssayCommitReq extends BaseReq {
    public Long activityBookId;
    public String content;
}
