/*
 * Response holding one page of work items, pageRecordNo and workVoArr, on top of the
 * BaseResponseVo fields.
 */
package com.valnora.StarPlan.Teacher.engin.net.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

/**
*         老师最新作品
*/
public class NewWorkResponseVo extends BaseResponseVo {

    /**
     * Both fields are boxed or reference types with unchecked accessors, so either may be null
     * when unset.
     */
    private Integer pageRecordNo;
    private List<WorkVo> workVoArr;


    public Integer getPageRecordNo() {
        return pageRecordNo;
    }

    public List<WorkVo> getWorkVoArr() {
        return workVoArr;
    }

    public void setPageRecordNo(Integer pageRecordNo) {
        this.pageRecordNo = pageRecordNo;
    }

    public void setWorkVoArr(List<WorkVo> workVoArr) {
        this.workVoArr = workVoArr;
    }
}
