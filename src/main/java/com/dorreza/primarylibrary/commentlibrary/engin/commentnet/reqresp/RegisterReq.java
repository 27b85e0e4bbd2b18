/*
 * Request carrying account, password and check code Strings on top of the BaseReq fields.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 用户注册或者修改密码 type 0注册，1、2修改密码
 */
public class RegisterReq extends BaseReq {
    public String account;
    public String password;
    public String checkCode;
}
