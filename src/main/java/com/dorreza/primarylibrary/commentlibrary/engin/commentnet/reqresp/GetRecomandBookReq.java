package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 兴趣推荐图书
 */
public class GetRecomandBookReq extends BaseReq {
}
