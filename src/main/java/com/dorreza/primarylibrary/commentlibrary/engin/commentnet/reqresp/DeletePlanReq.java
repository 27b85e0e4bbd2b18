/*
 * Request whose three fields are boxed, so each can be null instead of defaulting to zero.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 删除读书规划
 */
public class DeletePlanReq extends BaseReq {
    public Long bookId;
    public Integer addBookChannel;
    public Integer readPageNo;
}
