/*
 * Request for a book-collect call, adding a collect type and a content type to BaseReq; both are
 * ints, so they read 0 when not set.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 大图书馆 图书收藏
 */
public class CollectReq extends BaseReq {
    public int collectType;
    public int contentType;
}
