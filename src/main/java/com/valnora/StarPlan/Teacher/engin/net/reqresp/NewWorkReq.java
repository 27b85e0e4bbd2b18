package com.valnora.StarPlan.Teacher.engin.net.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;

/**
* 
*         教师最新作品
 *
*/
public class NewWorkReq extends BasePageReq {

}
