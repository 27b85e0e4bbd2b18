/*
 * Request posted by submitWorkQuestion; bookIdArr and idArr are strings, so id lists have to be
 * encoded before being set, and both timestamps are nullable Longs.
 */
package com.valnora.StarPlan.Teacher.engin.net.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 *          自定义主题书单请求类
 *         描述：name（主题名称）
 * 　         content（主题说明）
 * 　         bookIdArr（书单）String
 * 　         effectiveTimestamp（激活日期）
 * 　         invalidTimestamp（失效日期）
 */
public class WorkQuestionReq   extends BaseReq {
    public String name;
    public String content;
    public String bookIdArr;
    public String idArr;
    public Long invalidTimestamp;
    public Long effectiveTimestamp;
}
