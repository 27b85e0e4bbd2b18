package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 大图书馆 绑定用户信息
 */
public class BindUserMsgResponseVo extends BaseResponseVo {
}
