/*
 * Response with a flag and two AssessPaperVo papers, each readable only through its getter.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessPaperVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 预测试
 */
public class PrepareResponseVo extends BaseResponseVo {
    private Boolean prepare;
    private AssessPaperVo preparePaper;
    private AssessPaperVo firstPaper;

    /**
     * Returns a Boolean that may be null; unboxing a null into a boolean throws
     * NullPointerException.
     */
    public Boolean getPrepare() {
        return prepare;
    }

    public AssessPaperVo getPreparePaper() {
        return preparePaper;
    }

    public AssessPaperVo getFirstPaper() {
        return firstPaper;
    }
}
