/*
 * Request for the works of one type; learningRecordType is an Integer, so it may be left null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 按类型获取写作列表
 */
public class WorkListForTypeReq extends BaseReq {
    public Integer learningRecordType;
}
