/*
 * Carries a ReserveVo list in the public reserveVoArr field of the cancel reply; callers read it
 * directly and must allow for null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReserveVo;
import java.util.List;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 取消预约
 */
public class CancelReserveResp extends BaseResponseVo {
    public List<ReserveVo> reserveVoArr;
}
