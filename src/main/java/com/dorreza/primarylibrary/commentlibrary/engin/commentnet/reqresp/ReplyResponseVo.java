/*
 * Response wrapping one ReplyVo, the same type as the entries in ReplyListResponseVo.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 评论回复
 */
public class ReplyResponseVo extends BaseResponseVo {
    private ReplyVo replyVo;

    /**
     * Returns the held ReplyVo, or null if unset.
     */
    public ReplyVo getReplyVo() {
        return replyVo;
    }
}
