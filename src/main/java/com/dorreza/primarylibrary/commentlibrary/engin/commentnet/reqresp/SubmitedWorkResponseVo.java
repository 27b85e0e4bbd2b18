package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 已提交
 */
public class SubmitedWorkResponseVo extends BaseResponseVo {
}
