/*
 * Models a book with its details, stock figures, labels and sticky notes. Display fields are
 * public, while the id, the introduction, the counts and the nested lists sit behind getters. Only
 * hasAddBook can be changed through a setter.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * A book with its details.
 */
public class BookVo implements Serializable {
    /**
     * Public fields can be read and written directly, bypassing the getters.
     */
    public String publishing;
    public Integer recommend;
    public String locationTags;
    /**
     * Primitive ints, so an absent value reads as 0, which cannot be told apart from a real zero.
     */
    private int reserveNo;
    private int stockNo;
    private Long id;
    public String name;
    public String bookNo;
    public String author;
    public String coverUrl;
    private String introduction;
    /**
     * Primitive booleans, so they default to false when the field is absent.
     */
    public boolean isCollect;
    public boolean assess;
    public Integer readNo;
    public Integer difficultyIndex;
    public Integer commentNo;
    /**
     * A boxed Boolean that may be null. Its setter lets a screen mark the book as added without
     * reloading it.
     */
    private Boolean hasAddBook;
    private LinkUrlGroupVo linkUrlGroupVo;
    /**
     * Labels as full objects, each with its own locally kept isSelect flag.
     */
    private List<BookLabelVo> bookLabelVoArr;
    private List<StickyNoteVo> stickyNoteArr;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getIntroduction() {
        return introduction;
    }

    public Boolean getHasAddBook() {
        return hasAddBook;
    }

    public void setHasAddBook(Boolean hasAddBook) {
        this.hasAddBook = hasAddBook;
    }

    public LinkUrlGroupVo getLinkUrlGroupVo() {
        return linkUrlGroupVo;
    }

    public List<BookLabelVo> getBookLabelVoArr() {
        return bookLabelVoArr;
    }

    public List<StickyNoteVo> getStickyNoteArr() {
        return stickyNoteArr;
    }

    public int getReserveNo() {
        return reserveNo;
    }

    public int getStockNo() {
        return stockNo;
    }
}
