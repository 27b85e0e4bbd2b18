package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 老师对学生的作业推荐
 */
public class WorkRecommendReq extends BaseReq {
    /** 1 recommends the work, 2 withdraws the recommendation. */
    public int recommendType;
}
