package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Sex of an account.
 */
public enum SexTypeEnum {
    MALE(0);

    private int no;

    SexTypeEnum(int no) {
        this.no = no;
    }

    public int getNo() {
        return no;
    }
}
