package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 确认修改绑定手机号
 */
public class ConfirmChangeReq extends BaseReq {
}
