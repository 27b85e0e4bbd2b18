package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 最新评论列表
 */
public class ReplyNoticeListResponseVo extends BaseResponseVo {
}
