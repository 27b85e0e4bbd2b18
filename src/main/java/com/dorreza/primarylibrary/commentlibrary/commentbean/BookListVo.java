package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A book in a list of recommended books or of a theme book list.
 */
public class BookListVo implements Serializable {
    private Long id;
    public String name;
    private String author;
    public String coverUrl;
    private String introduction;
    public Integer difficultyIndex;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getIntroduction() {
        return introduction;
    }
}
