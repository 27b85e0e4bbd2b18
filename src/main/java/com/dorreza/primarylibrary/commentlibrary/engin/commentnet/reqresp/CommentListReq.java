/*
 * Paged comment-list request; contentType is a primitive int, so it reads 0 when unset.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

/**
 * 评论列表
 */
public class CommentListReq extends BasePageReq {
    public int contentType;
}
