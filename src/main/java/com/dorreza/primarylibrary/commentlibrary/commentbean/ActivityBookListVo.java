/*
 * Holds one activity book as a search lists it. All fields are read only, except the flag that
 * records whether the user has already added the book.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * A book of a reading activity, as found by the book searches.
 */
public class ActivityBookListVo implements Serializable {
    /**
     * A boxed Boolean, so it may be null as well as true or false. Only this field has a setter,
     * which lets a screen mark the book as added without loading it again.
     */
    private Boolean hasAddMyBook;
    private Long id;
    private String name;
    private String coverUrl;
    /**
     * Plain label texts, unlike BookVo, which keeps full BookLabelVo objects.
     */
    private List<String> bookLabelStr;
    private String bookReadingNewMsg;
    /**
     * Boxed like the other numbers here, so unboxing it without a null check throws
     * NullPointerException.
     */
    private Integer addBookChannel;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public List<String> getBookLabelStr() {
        return bookLabelStr;
    }

    public String getBookReadingNewMsg() {
        return bookReadingNewMsg;
    }

    public Integer getAddBookChannel() {
        return addBookChannel;
    }

    public Boolean getHasAddMyBook() {
        return hasAddMyBook;
    }

    public void setHasAddMyBook(Boolean hasAddMyBook) {
        this.hasAddMyBook = hasAddMyBook;
    }
}
