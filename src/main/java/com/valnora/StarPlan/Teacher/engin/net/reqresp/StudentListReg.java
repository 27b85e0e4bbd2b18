/*
 * Request for getStudentList, carrying the boxed id it sends.
 */
package com.valnora.StarPlan.Teacher.engin.net.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
*         获取学生列表参数类
*/
public class StudentListReg extends BaseReq {
    public Long id;
}
