package com.valnora.StarPlan.Teacher.engin.net.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 使主题书单失效
 */
public class WorkQuestionResponseVo extends BaseResponseVo {
}
