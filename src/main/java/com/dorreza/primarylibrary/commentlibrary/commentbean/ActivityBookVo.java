package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A book of a reading activity (kept as JSON under SharedKeys.curBookInfoKey while it is read),
 * with the reader's progress in it; isChoiceFlag marks the book being read now.
 */
public class ActivityBookVo implements Serializable {
    private Long id;
    private String name;
    private String coverUrl;
    private Integer addBookChannel;
    private double completionRatio;
    private String currentPageInfo;
    private String bookReadingNewMsg;
    public boolean isChoiceFlag;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public Integer getAddBookChannel() {
        return addBookChannel;
    }

    public double getCompletionRatio() {
        return completionRatio;
    }

    public String getCurrentPageInfo() {
        return currentPageInfo;
    }

    public String getBookReadingNewMsg() {
        return bookReadingNewMsg;
    }
}
