/*
 * Login response with a public token String and an AccountVo that is reachable only through its
 * getter.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 登陆
 */
public class LoginResponseVo extends BaseResponseVo {
    public String token;
    private AccountVo accountVo;

    /**
     * Returns the held AccountVo, or null if unset.
     */
    public AccountVo getAccountVo() {
        return accountVo;
    }
}
