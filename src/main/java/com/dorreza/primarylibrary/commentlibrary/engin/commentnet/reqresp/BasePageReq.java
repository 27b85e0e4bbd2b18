/*
 * Paging request fields added to the base request; rowSize starts at 10 unless the caller sets
 * another value.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class BasePageReq extends BaseReq {
    public int pageNo;
    public int pageRecordNo;
    public int rowSize =10;

    public Long timestamp;
    public Long invalidTimestamp;

}
