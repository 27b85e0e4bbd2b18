package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A student's reading record in an activity, as the ended reading timer returns it.
 */
public class ActivityRecordVo implements Serializable {
    private Long id;

    public Long getId() {
        return id;
    }
}
