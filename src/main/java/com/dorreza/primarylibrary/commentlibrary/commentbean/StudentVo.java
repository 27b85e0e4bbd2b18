package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.DefaultMarkEnum;

import java.io.Serializable;

/**
 * A student: who, in which school and class, the star level reached, and whether the parent's
 * account has chosen the student as its default (defaultMark, DefaultMarkEnum).
 */
public class StudentVo implements Serializable {
    public Long id;
    public String name;
    public String headUrl;
    public String schoolName;
    public String classesName;
    public String starName;
    public String starFileUrl;
    public Integer defaultMark;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public boolean isDefaultMark() {
        return defaultMark != null && defaultMark.equals(DefaultMarkEnum.DEFULT.getNo());
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
