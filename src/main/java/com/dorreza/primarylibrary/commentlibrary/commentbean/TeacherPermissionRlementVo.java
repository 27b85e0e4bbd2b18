package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * One report a permission allows: the id and admin level the borrow report is asked with.
 */
public class TeacherPermissionRlementVo implements Serializable {
    private Long id;
    private String name;
    private Integer schoolAdminLevelType;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getSchoolAdminLevelType() {
        return schoolAdminLevelType;
    }
}
