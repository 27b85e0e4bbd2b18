/*
 * Response carrying a list of TeacherPermissionVo entries behind a getter.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TeacherPermissionVo;
import java.util.List;

/**
 * 获取老师权限配置
 */
public class GetTeacherPermissionResponseVo extends BaseResponseVo {
    private List<TeacherPermissionVo> teacherPermissionArr;

    /**
     * Returns the field's list reference directly, so edits made by a caller change this object;
     * it is null when unset.
     */
    public List<TeacherPermissionVo> getTeacherPermissionArr() {
        return teacherPermissionArr;
    }
}
