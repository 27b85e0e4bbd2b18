/*
 * Response wrapping one ReadPlanVo behind a getter.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadPlanVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 读书规划，学生与老师接口不同
 */
public class ReadPlanResponseVo extends BaseResponseVo {
    private ReadPlanVo readPlanVo;

    /**
     * Returns the held ReadPlanVo directly, or null when the field was never assigned.
     */
    public ReadPlanVo getReadPlanVo() {
        return readPlanVo;
    }
}
