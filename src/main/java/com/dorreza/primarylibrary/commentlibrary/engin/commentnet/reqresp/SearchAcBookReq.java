/*
 * Paged search request adding one search name String to BasePageReq.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

/**
 * 查找活动伴读
 */
public class SearchAcBookReq extends BasePageReq {
    public String searchName;
}
