/*
 * Numbers each record category from 1 to 4 in declaration order, read through getNo. No category
 * uses 0.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Categories of a learning record.
 */
public enum LearningRecordTypeEnum {
    PROJECT(1),
    THEME(2),
    TRAINING(3),
    THEME_SUBJECT(4);

    private Integer no;

    LearningRecordTypeEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
