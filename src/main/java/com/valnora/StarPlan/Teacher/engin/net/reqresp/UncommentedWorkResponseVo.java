/*
 * Paged work list response shared by getUncommentedWork, getWorkList and getWorkListByStudent.
 */
package com.valnora.StarPlan.Teacher.engin.net.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

/*
 *         作业列表（分页）
 */
public class UncommentedWorkResponseVo extends BaseResponseVo {

    /**
     * Plain fields with unchecked getters and setters, so callers should handle null for the page
     * count or the list.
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
