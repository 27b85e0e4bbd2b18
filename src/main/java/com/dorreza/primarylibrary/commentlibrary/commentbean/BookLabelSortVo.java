/*
 * Groups book labels under one named category, with an optional icon and the labels that belong to
 * it.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of book labels (interest tags).
 */
public class BookLabelSortVo implements Serializable {
    /**
     * Public with no getter, unlike the other fields.
     */
    public String iconUrl;
    private int labelSowType;
    private String name;
    private List<BookLabelVo> bookLabelVoArr;

    public String getName() {
        return name;
    }

    public List<BookLabelVo> getBookLabelVoArr() {
        return bookLabelVoArr;
    }

    /**
     * A primitive int, so it is 0 when the server sent no value.
     */
    public int getLabelSowType() {
        return labelSowType;
    }
}
