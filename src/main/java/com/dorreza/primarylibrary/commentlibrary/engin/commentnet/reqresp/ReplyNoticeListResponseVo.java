/*
 * Response exposing reply notices as a public List of ReplyNoticeVo, null until something assigns
 * it.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import java.util.List;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyNoticeVo;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 最新评论列表
 */
public class ReplyNoticeListResponseVo extends BaseResponseVo {
    public List<ReplyNoticeVo> replyNoticeVoArr;
}
