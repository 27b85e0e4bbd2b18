/*
 * Holds one reading plan book. It mixes private fields filled when the object is built with public
 * fields that callers change directly: viewType, the two page counts and the reading message.
 * ReadPlanVo keeps three lists of it.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A book of a reading plan; viewType 1 marks the empty placeholder row.
 */
public class PlanBookVo implements Serializable {
    public int viewType;
    private Long id;
    private Long bookId;
    private String name;
    private String coverUrl;
    private Integer difficultyIndex;
    private Integer addBookChannel;
    private String content;
    /**
     * These are ints that default to 0. A progress share needs totalPageNo above zero: for
     * example, 30 of 120 pages gives 25 percent.
     */
    public int readPagesNo;
    public int totalPageNo;
    public String bookReadingMsg;
    /**
     * isSignIn and signInNo are the only private fields with setters, so sign-in state can be
     * updated in place after loading.
     */
    private boolean isSignIn;
    private Integer signInNo;

    public Long getId() {
        return id;
    }

    public Long getBookId() {
        return bookId;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public Integer getDifficultyIndex() {
        return difficultyIndex;
    }

    public Integer getAddBookChannel() {
        return addBookChannel;
    }

    public String getContent() {
        return content;
    }

    public boolean getIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(boolean isSignIn) {
        this.isSignIn = isSignIn;
    }

    public void setSignInNo(Integer signInNo) {
        this.signInNo = signInNo;
    }
}
