package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 学生开卡
 */
public class CreateStudentResponseVo extends BaseResponseVo {
}
