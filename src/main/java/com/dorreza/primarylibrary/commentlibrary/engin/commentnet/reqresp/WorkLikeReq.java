/*
 * Request to like an item; likeType is an int whose values the class does not define.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 喜欢某道题
 */
public class WorkLikeReq extends BaseReq {
    public int likeType;
}
