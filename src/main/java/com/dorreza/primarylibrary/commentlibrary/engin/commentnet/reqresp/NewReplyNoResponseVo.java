/*
 * Response with one boxed Integer count; a null replyNo means no value, not zero.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 未读评论回复数
 */
public class NewReplyNoResponseVo extends BaseResponseVo {
    public Integer replyNo;
}
