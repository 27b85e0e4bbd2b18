/*
 * Report request with two int type codes, both 0 until set, and a reason String.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 举报评论
 */
public class ReportCommentReq extends BaseReq {
    public int contentType;
    public int informantType;
    public String reason;
}
