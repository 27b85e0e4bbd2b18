package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Whether the student has submitted a group task.
 */
public enum SubmitStatusEnum {
    NO_SUBMIT(0),
    HAS_SUBMIT(1);

    private Integer no;

    SubmitStatusEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
