package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Progress of a work.
 */
public enum DisposeProgressEnum {
    PROCESSING(0);

    private Integer no;

    DisposeProgressEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
