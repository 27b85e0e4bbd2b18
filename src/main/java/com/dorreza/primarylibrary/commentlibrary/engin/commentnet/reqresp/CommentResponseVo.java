/*
 * Response wrapping one CommentVo, which is readable only through its getter because the class
 * declares no setter.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 发布评论
 */
public class CommentResponseVo extends BaseResponseVo {
    private CommentVo commentVo;

    /**
     * Returns the held CommentVo itself, or null if it was never set.
     */
    public CommentVo getCommentVo() {
        return commentVo;
    }
}
