/*
 * Read-only book entry of a pick book list: id, name, file address and a reading message, each
 * read through a getter.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A book of a pick book list.
 */
public class PickBookListVo implements Serializable {
    private Long id;
    private String name;
    private String fileUrl;
    /**
     * This is a free-text String, not a count or a status code, and it may be null.
     */
    private String bookReadingMsg;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getBookReadingMsg() {
        return bookReadingMsg;
    }
}
