/*
 * Response exposing the user's reservations as a public List of ReserveVo, null until assigned.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReserveVo;
import java.util.List;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 获取我的预约列表
 */
public class ReserveListResp extends BaseResponseVo {
    public List<ReserveVo> reserveVoArr;
}
