package com.valnora.StarPlan.Teacher.engin.net.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 获取主题书单列表
 */
public class WorkQuestionListResponseVo extends BaseResponseVo {
}
