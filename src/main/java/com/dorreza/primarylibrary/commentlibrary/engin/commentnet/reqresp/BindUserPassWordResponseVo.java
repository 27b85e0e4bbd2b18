package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 判断绑定密码是否正确，进行绑定
 */
public class BindUserPassWordResponseVo extends BaseResponseVo {
}
