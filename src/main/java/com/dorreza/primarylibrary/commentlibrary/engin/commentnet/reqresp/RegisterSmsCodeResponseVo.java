package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 注册或修改密码短信验证码 type 0：注册短信，1、2：重置密码短信
 */
public class RegisterSmsCodeResponseVo extends BaseResponseVo {
}
