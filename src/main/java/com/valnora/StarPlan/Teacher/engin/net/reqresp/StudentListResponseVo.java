package com.valnora.StarPlan.Teacher.engin.net.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 教师 查看学生列表
 */
public class StudentListResponseVo extends BaseResponseVo {
}
