package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 家长添加老卡
 */
public class UnCardResponseVo extends BaseResponseVo {
}
