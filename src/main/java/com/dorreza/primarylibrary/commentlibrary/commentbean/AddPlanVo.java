package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * One book entry of a reading plan; sent as JSON in addPlanArr and returned by rereadActivityBooks.
 */
public class AddPlanVo implements Serializable {
    private Long id;
    private Integer addBookChannel;
    private Integer bookAddType;
    private boolean hasReadEnd;
    private Integer currentPageNo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setAddBookChannel(Integer addBookChannel) {
        this.addBookChannel = addBookChannel;
    }

    public void setBookAddType(Integer bookAddType) {
        this.bookAddType = bookAddType;
    }

    public boolean isHasReadEnd() {
        return hasReadEnd;
    }

    public Integer getCurrentPageNo() {
        return currentPageNo;
    }
}
