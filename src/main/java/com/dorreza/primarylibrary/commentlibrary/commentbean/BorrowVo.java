package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A loan: the book (id, name, cover), when it was borrowed, when it is due (date) or was returned,
 * and how often it was renewed.
 */
public class BorrowVo implements Serializable {
    private Long id;
    private Long borrowId;
    private String name;
    private String coverUrl;
    private String borrowDate;
    private String date;
    private int extensionNo;
    public boolean assess;
    public Long timestamp;

    public Long getId() {
        return id;
    }

    public Long getBorrowId() {
        return borrowId;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getBorrowDate() {
        return borrowDate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getExtensionNo() {
        return extensionNo;
    }

    public void setExtensionNo(int extensionNo) {
        this.extensionNo = extensionNo;
    }
}
