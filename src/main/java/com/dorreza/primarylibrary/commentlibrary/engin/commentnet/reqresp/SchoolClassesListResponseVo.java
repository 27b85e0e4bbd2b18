/*
 * Response holding the school's class list as SchoolListVo entries behind a getter.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SchoolListVo;
import java.util.List;

/**
 * 查询本校班级列表
 */
public class SchoolClassesListResponseVo extends BaseResponseVo {
    private List<SchoolListVo> schoolListVoArr;

    /**
     * Returns the stored list directly, so callers share it with this object; it is null if unset.
     */
    public List<SchoolListVo> getSchoolListVoArr() {
        return schoolListVoArr;
    }
}
