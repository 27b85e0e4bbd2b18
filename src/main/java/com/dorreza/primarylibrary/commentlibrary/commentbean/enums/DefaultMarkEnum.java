package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Whether a book list is the default one (shown with a tag).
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
