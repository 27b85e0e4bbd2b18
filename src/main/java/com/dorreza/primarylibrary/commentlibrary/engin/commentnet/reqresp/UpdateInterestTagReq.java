/*
 * Request that updates interest tags; its one field, idArr, is a single String rather than a list.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 更新兴趣书单
 */
public class UpdateInterestTagReq extends BaseReq {
    public String idArr;
}
