package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A book label (interest tag); isSelect is set locally.
 */
public class BookLabelVo implements Serializable {
    private String iconUrl;
    private long id;
    private String name;
    public boolean isSelect;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
