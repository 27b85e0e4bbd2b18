/*
 * Paged book search request with a name, a barcode and a boxed label id.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

/**
 * 图书搜索
 */
public class SearchBookReq extends BasePageReq {
    public String name;
    public String barcode;
    public Long labelId;
}
