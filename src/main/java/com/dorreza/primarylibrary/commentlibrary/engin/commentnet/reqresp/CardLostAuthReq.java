/*
 * Sends the password for the lost-card authorization, and id when set, as parameters.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 获取挂失卡授权
 */
public class CardLostAuthReq extends BaseReq {
    public String password;
}
