package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A book of a reading activity (kept as JSON under SharedKeys.curBookInfoKey while it is read).
 */
public class ActivityBookVo implements Serializable {
    private Long id;

    public Long getId() {
        return id;
    }
}
