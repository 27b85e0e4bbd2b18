/*
 * advertType is a primitive int, so toHashMaps always sends it, defaulting to 0.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 获取广告
 */
public class AdverReq extends BaseReq {
    public int advertType;
}
