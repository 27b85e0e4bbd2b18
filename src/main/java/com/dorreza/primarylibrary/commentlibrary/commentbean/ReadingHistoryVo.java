/*
 * Holds one book of a reading history as received: two ids, name, cover, page and reading
 * information, note status and count, and the channel the book was added through. All of these are
 * read-only through getters.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A book read in a reading activity, with its reading progress and notes.
 */
public class ReadingHistoryVo implements Serializable {
    private Long id;
    private Long activityBookId;
    private String name;
    private String coverUrl;
    /**
     * Progress arrives as two Strings, not page numbers, so a percentage cannot be worked out from
     * these fields without parsing.
     */
    private String currentPageInfo;
    private String readInfo;
    private Integer eassyStatue;
    private Integer eassyNo;
    private Integer addBookChannel;

    public Long getId() {
        return id;
    }

    public Long getActivityBookId() {
        return activityBookId;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCurrentPageInfo() {
        return currentPageInfo;
    }

    public String getReadInfo() {
        return readInfo;
    }

    public Integer getEassyStatue() {
        return eassyStatue;
    }

    public Integer getEassyNo() {
        return eassyNo;
    }

    public Integer getAddBookChannel() {
        return addBookChannel;
    }
}
