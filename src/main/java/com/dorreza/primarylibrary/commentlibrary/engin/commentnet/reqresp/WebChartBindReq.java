package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 大图书馆 二维码绑定
 */
public class WebChartBindReq extends BaseReq {
}
