package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 修改绑定手机号
 */
public class ChangeBindPhoneNoReq extends BaseReq {
}
