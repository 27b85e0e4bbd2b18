/*
 * Carries the classes of one grade as GradeVo entries in gradeVoArr, read-only through its getter,
 * which returns null while unfilled.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.GradeVo;
import java.util.List;

/**
 * 查询本校某年级班级列表
 */
public class ClassesListResponseVo extends BaseResponseVo {
    private List<GradeVo> gradeVoArr;

    public List<GradeVo> getGradeVoArr() {
        return gradeVoArr;
    }
}
