/*
 * Response exposing the user's comments as a public List of CommentShowVo, null until assigned.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import java.util.List;

import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentShowVo;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 获取我的评论
 */
public class MyCommentResponseVo extends BaseResponseVo {
    public List<CommentShowVo> commentShowVoArr;
}
