package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * How a book is added to a reading plan.
 */
public enum BookAddTypeEnum {
    NEW_ADD(0),
    CONTINUE_READING(1),
    REREAD(2);

    private Integer no;

    BookAddTypeEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
