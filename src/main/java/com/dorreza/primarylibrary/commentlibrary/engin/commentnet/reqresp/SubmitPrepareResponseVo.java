/*
 * Response giving an AssessPaperVo, the same type PrepareResponseVo carries in its firstPaper
 * field.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessPaperVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 提交预测试
 */
public class SubmitPrepareResponseVo extends BaseResponseVo {
    private AssessPaperVo firstPaper;

    /**
     * Returns the held paper, or null if unset.
     */
    public AssessPaperVo getFirstPaper() {
        return firstPaper;
    }
}
