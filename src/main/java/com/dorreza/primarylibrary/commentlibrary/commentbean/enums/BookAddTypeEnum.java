package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * How a book is added to a reading plan.
 */
public enum BookAddTypeEnum {
    NEW_ADD(0),
    CONTINUE_READING(1),
    REREAD(2);

    private int no;

    BookAddTypeEnum(int no) {
        this.no = no;
    }

    public int getNo() {
        return no;
    }
}
