/*
 * Holds the single sex constant MALE with its number 0, read through getNo.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Sex of an account.
 */
public enum SexTypeEnum {
    MALE(0);

    private Integer no;

    SexTypeEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
