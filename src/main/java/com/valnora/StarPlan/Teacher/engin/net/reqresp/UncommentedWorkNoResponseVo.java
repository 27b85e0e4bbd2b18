/*
 * Response carrying the count of uncommented work in workNo, a boxed Integer that stays null when
 * unset; its accessors are spelled with a lowercase w.
 */
package com.valnora.StarPlan.Teacher.engin.net.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 *         获取未批阅作业数量
 *         条目数（workNo)
 */
public class UncommentedWorkNoResponseVo extends BaseResponseVo {

    private Integer workNo;

    public Integer getworkNo() {
        return workNo;
    }

    public void setworkNo(Integer workNo) {
        this.workNo = workNo;
    }
}
