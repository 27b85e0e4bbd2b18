/*
 * Paged reply-list request; contentType is an int, so it reads 0 when unset.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

/**
 * 回复列表
 */
public class ReplyListReq extends BasePageReq {
    public int contentType;
}
