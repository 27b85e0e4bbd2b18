package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Types of a published work: a theme reading is 1; other numbers are trainings.
 */
public enum WorkTypeEnum {
    THEME(1);

    private Integer no;

    WorkTypeEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
