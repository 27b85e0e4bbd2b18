package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Whether today's reading target of an activity has been reached.
 */
public enum TargetStatusEnum {
    NOT_STANDARD(0),
    STANDARD(1);

    private Integer no;

    TargetStatusEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
