/*
 * Numbers a student's state in a published theme from 1 to 4, pairing whether the theme has ended
 * with whether the student finished it.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * A student's state in a published theme.
 */
public enum ThemeRecordStatusEnum {
    ENDED_FINISHED(1),
    FINISHED_IN_PROGRESS(2),
    UNFINISHED_IN_PROGRESS(3),
    ENDED_UNFINISHED(4);

    private Integer no;

    ThemeRecordStatusEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
