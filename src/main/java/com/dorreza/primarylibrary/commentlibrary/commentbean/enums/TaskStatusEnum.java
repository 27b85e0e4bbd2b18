/*
 * Numbers a task's time state in order: 0 before it starts, 1 while it runs, 2 after it ends.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Time state of a task.
 */
public enum TaskStatusEnum {
    NOT_STARTED(0),
    PROCESSING(1),
    HAS_ENDED(2);

    private Integer no;

    TaskStatusEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
