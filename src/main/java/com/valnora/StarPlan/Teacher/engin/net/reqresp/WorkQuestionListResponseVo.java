/*
 * Reply carrying a list of work questions, read through getWorkQuestionListVoArr; nothing inside
 * the class assigns the list, so it stays null unless set from outside.
 */
package com.valnora.StarPlan.Teacher.engin.net.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkQuestionListVo;
import java.util.List;

/**
 * 获取主题书单列表
 */
public class WorkQuestionListResponseVo extends BaseResponseVo {
    private List<WorkQuestionListVo> workQuestionListVoArr;

    public List<WorkQuestionListVo> getWorkQuestionListVoArr() {
        return workQuestionListVoArr;
    }
}
