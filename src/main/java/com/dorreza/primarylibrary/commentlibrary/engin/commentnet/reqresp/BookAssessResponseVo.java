/*
 * Holds a book assessment reply: up to three papers (preparePaper, firstPaper and bookPaper) with
 * the flags firstTest, prepare and retested, plus score and readPlanScore. Every field is boxed,
 * so one that was never filled reads as null rather than false or 0, and callers must check before
 * unboxing.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessPaperVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 图书评测
 */
public class BookAssessResponseVo extends BaseResponseVo {
    private Boolean firstTest;
    private Boolean prepare;
    private AssessPaperVo preparePaper;
    private AssessPaperVo firstPaper;
    private AssessPaperVo bookPaper;
    private Integer score;
    private Boolean retested;
    private Integer readPlanScore;

    public Boolean getFirstTest() {
        return firstTest;
    }

    public Boolean getPrepare() {
        return prepare;
    }

    public AssessPaperVo getPreparePaper() {
        return preparePaper;
    }

    public AssessPaperVo getFirstPaper() {
        return firstPaper;
    }

    public AssessPaperVo getBookPaper() {
        return bookPaper;
    }

    public Integer getScore() {
        return score;
    }

    public Boolean getRetested() {
        return retested;
    }

    public Integer getReadPlanScore() {
        return readPlanScore;
    }
}
