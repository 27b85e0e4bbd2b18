/*
 * Sends lostReasonType and the free-text reason; toHashMaps leaves out whichever of them is null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 挂失卡，学生(0)与老师(1)接口不同
 */
public class CardLostReq extends BaseReq {
    public Integer lostReasonType;
    public String reason;
}
