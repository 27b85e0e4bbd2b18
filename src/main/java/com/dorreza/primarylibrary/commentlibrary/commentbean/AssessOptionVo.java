package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * An answer option of an assessment question; isChoose is set locally.
 */
public class AssessOptionVo implements Serializable {
    private Long id;
    private String content;
    public boolean isChoose;

    public String getContent() {
        return content;
    }

    public Long getId() {
        return id;
    }
}
