/*
 * Request with one boxed add-book channel code, which is null when unset.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 看活动伴读
 */
public class SeeAcBookReq extends BaseReq {
    public Integer addBookChannel;
}
