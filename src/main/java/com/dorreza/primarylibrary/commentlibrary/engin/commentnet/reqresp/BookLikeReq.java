/*
 * contentType and likeType are primitive ints, so both are always sent, defaulting to 0.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 点赞
 */
public class BookLikeReq extends BaseReq {
    public int contentType;
    public int likeType;
}
