/*
 * Numbers a commented work's grade from 0 for LEVEL_A up to 4 for LEVEL_E, read through getNo.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Grades of a commented work.
 */
public enum WorkLevelEnum {
    LEVEL_A(0),
    LEVEL_B(1),
    LEVEL_C(2),
    LEVEL_D(3),
    LEVEL_E(4);

    private Integer no;

    WorkLevelEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
