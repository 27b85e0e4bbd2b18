package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A school of the teacher.
 */
public class TeacherSchoolVo implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
