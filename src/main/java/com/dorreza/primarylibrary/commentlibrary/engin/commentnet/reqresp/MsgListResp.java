/*
 * Response exposing messages as a public List of MsgVo, which is null until assigned.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import java.util.List;

import com.dorreza.primarylibrary.commentlibrary.commentbean.MsgVo;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 消息列表
 */
public class MsgListResp extends BaseResponseVo {
    public List<MsgVo> msgVoArr;
}
