/*
 * Response holding replies as ReplyVo entries behind a getter.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

/**
 * 回复列表
 */
public class ReplyListResponseVo extends BaseResponseVo {
    private List<ReplyVo> replyVoArr;

    /**
     * Returns the stored list itself, not a copy, or null when unset.
     */
    public List<ReplyVo> getReplyVoArr() {
        return replyVoArr;
    }
}
