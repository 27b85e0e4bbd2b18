package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * A statistics permission of the teacher: its name and the reports (filters) it allows.
 */
public class TeacherPermissionVo implements Serializable {
    private String name;
    private List<TeacherPermissionRlementVo> dataArr;

    public String getName() {
        return name;
    }

    public List<TeacherPermissionRlementVo> getDataArr() {
        return dataArr;
    }
}
