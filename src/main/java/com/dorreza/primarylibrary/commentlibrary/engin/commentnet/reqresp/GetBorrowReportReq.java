/*
 * Request with one boxed Integer level type, which may be null instead of 0.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 大图书馆：获取借阅和预约的统计信息
 */
public class GetBorrowReportReq extends BaseReq {
    public Integer schoolAdminLevelType;
}
