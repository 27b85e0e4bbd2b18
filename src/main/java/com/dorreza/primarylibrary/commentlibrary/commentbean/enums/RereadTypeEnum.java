package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Whether a reading record starts a reread of the book.
 */
public enum RereadTypeEnum {
    FIRST_READ(0),
    REREAD(1);

    private Integer no;

    RereadTypeEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
