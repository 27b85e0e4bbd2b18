package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 激活学生
 */
public class ActivateStudentResponseVo extends BaseResponseVo {
}
