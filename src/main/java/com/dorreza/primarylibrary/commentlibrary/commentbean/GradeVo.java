package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A grade with its classes; isChoose is set locally for the grade shown.
 */
public class GradeVo implements Serializable {
    private String name;
    /** Grade number, 1 to 6. */
    private int gradeType;
    private ArrayList<ClassesListVo> classesVoArr;
    public boolean isChoose;

    public String getName() {
        return name;
    }

    public int getGradeType() {
        return gradeType;
    }

    public ArrayList<ClassesListVo> getClassesVoArr() {
        return classesVoArr;
    }
}
