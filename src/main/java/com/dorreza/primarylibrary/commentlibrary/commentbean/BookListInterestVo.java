package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * An interest entry of the book list; selected is set locally.
 */
public class BookListInterestVo implements Serializable {
    private Long id;
    private String title;
    public boolean selected;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
