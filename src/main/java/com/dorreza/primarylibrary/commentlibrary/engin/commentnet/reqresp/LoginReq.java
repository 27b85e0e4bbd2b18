/*
 * Login request carrying a login type, an account and two password fields on top of the base
 * request.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class LoginReq  extends BaseReq {

    public int loginType;
    public String account;
    public String password;
    public String realPassword;
}
