/*
 * Request holding only a nullable invalidTimestamp; unlike WorkMangerTimeReq, it declares no id of
 * its own.
 */
package com.valnora.StarPlan.Teacher.engin.net.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
*          主题书单管理（修改时间）
*/
public class WorkQuestionCompleteTimeReq extends BaseReq {
    public Long invalidTimestamp;
}
