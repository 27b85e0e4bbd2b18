/*
 * Sends clickStatisticsType, a boxed Integer that is left out of the parameters while null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 点击统计，结果不做处理
 */
public class ClickStatisticsReq extends BaseReq {
    public Integer clickStatisticsType;
}
