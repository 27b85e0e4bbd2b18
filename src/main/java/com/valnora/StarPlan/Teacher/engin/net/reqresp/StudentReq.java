/*
 * Request for listStudentsByCertificate: idArr holds the Gson-encoded id list, certificateStatus
 * the given status.
 */
package com.valnora.StarPlan.Teacher.engin.net.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
*         查看学生列表参数类
*/
public class StudentReq extends BaseReq {

    public String idArr;
    public int certificateStatus;

}
