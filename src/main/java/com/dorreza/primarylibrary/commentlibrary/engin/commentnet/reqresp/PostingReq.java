package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 发布帖子
 */
public class PostingReq extends BaseReq {
    public String content;
    public String labelIdArr;
}
