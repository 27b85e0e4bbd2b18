/*
 * Wraps a school's classes as a list of ClassesListVo; that list is the only field and is read
 * through its getter.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * A school with its classes.
 */
public class SchoolListVo implements Serializable {
    private List<ClassesListVo> classesListVoArr;

    public List<ClassesListVo> getClassesListVoArr() {
        return classesListVoArr;
    }
}
