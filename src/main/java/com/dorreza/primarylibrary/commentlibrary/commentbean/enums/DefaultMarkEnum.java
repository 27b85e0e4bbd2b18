package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Whether an item is the default one (a null mark counts as not default).
 */
public enum DefaultMarkEnum {
    NOT_DEFULT(0),
    DEFULT(1);

    private Integer no;

    DefaultMarkEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
