package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * A school with its classes.
 */
public class SchoolListVo implements Serializable {
    private Long id;
    private String name;
    private List<ClassesListVo> classesListVoArr;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ClassesListVo> getClassesListVoArr() {
        return classesListVoArr;
    }
}
