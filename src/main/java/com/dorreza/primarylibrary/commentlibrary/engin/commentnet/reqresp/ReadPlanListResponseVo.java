/*
 * Response holding all reading plans as ReadPlanListVo entries behind a getter.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadPlanListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

/**
 * 获取所有读书规划列表
 */
public class ReadPlanListResponseVo extends BaseResponseVo {
    private List<ReadPlanListVo> readPlanListVoArr;

    /**
     * Returns the stored list, not a copy, so edits made by a caller change this object; it is
     * null if unset.
     */
    public List<ReadPlanListVo> getReadPlanListVoArr() {
        return readPlanListVoArr;
    }
}
