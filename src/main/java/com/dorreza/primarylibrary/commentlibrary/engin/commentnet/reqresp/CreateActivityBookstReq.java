/*
 * Request carrying the added plans as one String field rather than as a list.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 共读活动针对多人 创建读书活动 网络请求
 */
public class CreateActivityBookstReq extends BaseReq {
    public String addPlanArr;
}
