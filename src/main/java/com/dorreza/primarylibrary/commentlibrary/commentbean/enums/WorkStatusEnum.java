/*
 * Numbers a work's states from 0 to 4: UNCOMMITTED 0, REPULSE 1, SUBMITTED 2, HAS_COMMENTED 3 and
 * HAS_SHARE 4.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * States of a work.
 */
public enum WorkStatusEnum {
    UNCOMMITTED(0),
    REPULSE(1),
    SUBMITTED(2),
    HAS_COMMENTED(3),
    HAS_SHARE(4);

    private Integer no;

    WorkStatusEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
