package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 个人兴趣标签
 */
public class GetMyInterestTagReq extends BaseReq {
}
