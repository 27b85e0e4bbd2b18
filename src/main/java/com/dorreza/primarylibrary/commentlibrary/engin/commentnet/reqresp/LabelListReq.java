/*
 * Request with one boxed Integer type, so null stays distinct from 0.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 搜索话题列表
 */
public class LabelListReq extends BaseReq {
    public Integer type;
}
