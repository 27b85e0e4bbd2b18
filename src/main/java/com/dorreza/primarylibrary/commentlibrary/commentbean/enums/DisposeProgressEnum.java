/*
 * Maps each progress state to a number through getNo. The numbers run from 0 to 4 in declaration
 * order.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Progress of a work.
 */
public enum DisposeProgressEnum {
    PROCESSING(0),
    NOT_STARTED(1),
    HAS_EXPIRED(2),
    HAS_ENDED(3),
    HAS_CANCLE(4);

    private Integer no;

    DisposeProgressEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
