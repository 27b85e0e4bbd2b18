/*
 * Request with one boxed Long timestamp, which is null until set.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 最新评论列表
 */
public class ReplyNoticeListReq extends BaseReq {
    public Long timestamp;
}
