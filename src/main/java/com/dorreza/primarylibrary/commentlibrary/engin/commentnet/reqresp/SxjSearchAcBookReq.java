/*
 * Book search request; the barcode to look up goes in the public barcode field.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 搜索图书
 */
public class SxjSearchAcBookReq extends BaseReq {
    public String barcode;
}
