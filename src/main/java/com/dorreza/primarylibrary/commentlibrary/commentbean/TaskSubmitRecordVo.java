package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A submitted work of a task.
 */
public class TaskSubmitRecordVo implements Serializable {
    private Long id;

    public Long getId() {
        return id;
    }
}
