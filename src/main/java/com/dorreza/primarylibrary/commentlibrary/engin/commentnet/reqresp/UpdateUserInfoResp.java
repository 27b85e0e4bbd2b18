package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 更新用户信息
 */
public class UpdateUserInfoResp extends BaseResponseVo {
}
