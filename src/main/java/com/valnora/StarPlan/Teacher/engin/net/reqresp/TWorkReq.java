package com.valnora.StarPlan.Teacher.engin.net.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 *         老师点评
 */
public class TWorkReq extends BaseReq {
    // 评语
    public String comment;

    // 评级状态
    
    public int workStatus;
    // 等级
    public int workLevel;



}
