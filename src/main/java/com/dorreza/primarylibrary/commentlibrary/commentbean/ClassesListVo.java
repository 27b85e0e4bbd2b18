package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A class of a grade; choosed is set locally when the teacher ticks it.
 */
public class ClassesListVo implements Serializable {
    private Long id;
    private String name;
    private String classesName;
    /** Students in the class. */
    private int realNo;
    /** Average reading ability index. */
    private String aveRai;
    public boolean choosed;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getClassesName() {
        return classesName;
    }

    public int getRealNo() {
        return realNo;
    }

    public String getAveRai() {
        return aveRai;
    }

    public boolean isChoosed() {
        return choosed;
    }
}
