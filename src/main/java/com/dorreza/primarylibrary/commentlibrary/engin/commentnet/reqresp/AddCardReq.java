/*
 * Sends a card's password, plus the inherited id when set, through BaseReq.toHashMaps.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 家长添加老卡
 */
public class AddCardReq extends BaseReq {
    public String password;
}
