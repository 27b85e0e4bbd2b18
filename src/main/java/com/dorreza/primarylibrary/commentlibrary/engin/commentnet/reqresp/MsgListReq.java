/*
 * Request with a boxed sort code and a boxed Long timestamp, each of which can be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 消息列表
 */
public class MsgListReq extends BaseReq {
    public Integer msgSort;
    public Long timestamp;
}
