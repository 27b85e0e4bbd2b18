package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

/**
 * 获取主题书单列表: a page of the published works of one list type.
 */
public class WorkQuestionListReq extends BasePageReq {
    public int listType;
}
