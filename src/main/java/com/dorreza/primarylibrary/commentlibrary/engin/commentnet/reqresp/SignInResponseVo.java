/*
 * Sign-in response; signInNo is read through its getter while readPageNo is a public field, and
 * both are boxed and can be null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 签到
 */
public class SignInResponseVo extends BaseResponseVo {
    private Integer signInNo;
    public Integer readPageNo;

    public Integer getSignInNo() {
        return signInNo;
    }
}
