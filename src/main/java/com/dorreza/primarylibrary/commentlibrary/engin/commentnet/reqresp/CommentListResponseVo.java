/*
 * Response holding the comment list as a public List of CommentVo, which stays null until
 * something assigns it.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

/**
 * 评论列表
 */
public class CommentListResponseVo extends BaseResponseVo {
    public List<CommentVo> commentVoArr;
}
