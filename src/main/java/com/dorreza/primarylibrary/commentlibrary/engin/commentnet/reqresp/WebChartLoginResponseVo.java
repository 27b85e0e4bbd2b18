package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 大图书馆微信登录
 */
public class WebChartLoginResponseVo extends BaseResponseVo {
}
