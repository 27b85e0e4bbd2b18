package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 写作题库
 */
public class WorkQuestionResponseVo extends BaseResponseVo {
}
