/*
 * Carries the plan entries as ready-made JSON array text in addPlanArr.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 加入读书规划
 */
public class AddToPlanReq extends BaseReq {
    public String addPlanArr;
}
