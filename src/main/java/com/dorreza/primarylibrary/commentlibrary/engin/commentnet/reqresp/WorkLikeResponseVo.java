package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 喜欢某道题
 */
public class WorkLikeResponseVo extends BaseResponseVo {
}
