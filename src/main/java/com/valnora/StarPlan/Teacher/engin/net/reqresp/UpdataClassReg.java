/*
 * Request whose idArr holds a Gson JSON array of ids, as getBookListBooks builds it.
 */
package com.valnora.StarPlan.Teacher.engin.net.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

public class UpdataClassReg extends BaseReq {
    public String idArr;
}
