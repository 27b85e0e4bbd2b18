/*
 * Response listing submitted works: the WorkVo list arrives in workVoArr, which nothing in the
 * class writes and which is read only through getWorkVoArr.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

/**
 * 已提交
 */
public class SubmitedWorkResponseVo extends BaseResponseVo {
    private List<WorkVo> workVoArr;

    public List<WorkVo> getWorkVoArr() {
        return workVoArr;
    }
}
