/*
 * Response payload for fetching one work item, pairing the WorkVo with its WorkQuestionVo. The
 * two-argument constructor fills both fields, while the (result, message) constructor leaves both
 * null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkQuestionVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class WorkGetResponseVo extends BaseResponseVo {
    private WorkVo workVo;
    public WorkGetResponseVo(Integer result, String message) {
    }

    public WorkGetResponseVo(WorkVo workVo,WorkQuestionVo workQuestionVo){
          this.workVo = workVo;
          this.workQuestionVo = workQuestionVo;
    }
    /**
     * This is an ordinary instance field even though it is declared after the constructors, and it
     * stays null unless one of them or the setter assigns it.
     */
    private WorkQuestionVo workQuestionVo;
    /**
     * The accessor pair for workVo is named getWork/setWork, not after the field.
     */
    public WorkVo getWork() {
        return workVo;
    }

    public WorkQuestionVo getWorkQuestionVo() {
        return workQuestionVo;
    }

    public void setWork(WorkVo workVo) {
        this.workVo = workVo;
    }

    public void setWorkQuestionVo(WorkQuestionVo workQuestionVo) {
        this.workQuestionVo = workQuestionVo;
    }
}
