/*
 * Adds addBookChannel to the inherited id; a null channel is left out of the request.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 添加我的伴读
 */
public class AddMyBookReq extends BaseReq {
    public Integer addBookChannel;
}
