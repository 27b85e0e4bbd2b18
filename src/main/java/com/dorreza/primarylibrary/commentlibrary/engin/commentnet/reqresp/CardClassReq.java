/*
 * Sends the entered card password as the password parameter, plus id when set.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 输入卡密
 */
public class CardClassReq extends BaseReq {
    public String password;
}
