package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A book of a theme book list.
 */
public class BookListVo implements Serializable {
    public String name;
    private String author;
    private String coverUrl;
    private String introduction;
    public Integer difficultyIndex;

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
