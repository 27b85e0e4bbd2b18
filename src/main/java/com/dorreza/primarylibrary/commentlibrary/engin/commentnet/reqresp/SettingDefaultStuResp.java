package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 孩子切换
 */
public class SettingDefaultStuResp extends BaseResponseVo {
}
