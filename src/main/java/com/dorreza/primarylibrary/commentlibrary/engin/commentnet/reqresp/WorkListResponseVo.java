/*
 * Response payload for one page of a work list: a page record number plus the WorkListVo entries
 * on that page, both null until set.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class WorkListResponseVo extends BaseResponseVo {
    /**
     * This is a boxed Integer, so an unset value is null, which is distinct from 0.
     */
    private Integer pageRecordNo;
    private List<WorkListVo> workListVoArr;
    public Integer getPageRecordNo() {
        return pageRecordNo;
    }
    public List<WorkListVo> getWorkListVoArr() {
        return workListVoArr;
    }
    public void setPageRecordNo(Integer pageRecordNo) {
        this.pageRecordNo = pageRecordNo;
    }
    public void setWorkListVoArr(List<WorkListVo> workListVoArr) {
        this.workListVoArr = workListVoArr;
    }
}
