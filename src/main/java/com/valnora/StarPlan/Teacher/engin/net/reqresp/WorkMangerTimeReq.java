/*
 * Request for updateWorkQuestionTime: the theme list id and its new invalidTimestamp, both
 * nullable Longs.
 */
package com.valnora.StarPlan.Teacher.engin.net.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 *          主题书单管理（修改时间）
 */
public class WorkMangerTimeReq extends BaseReq {
    public Long id;
    public Long invalidTimestamp;
}
