package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A book in a list of recommended books.
 */
public class BookListVo implements Serializable {
    private Long id;
    public String name;
    public String coverUrl;
    public Integer difficultyIndex;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
