/*
 * Response wrapping one WorkQuestionVo in a public field, for the theme book list that was made
 * invalid.
 */
package com.valnora.StarPlan.Teacher.engin.net.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkQuestionVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 *          失效主题书单响应类
 */
public class WorkQuestionInvalidataResp extends BaseResponseVo {
    public WorkQuestionVo workQuestionVo;
}
