/*
 * Book test result with a public book id plus a score, a retest flag and a plan score behind
 * getters and setters, unlike the other responses here, which have no setters.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.io.Serializable;

/**
 * 提交图书测试
 */
public class SubmitBookTestResponseVo extends BaseResponseVo implements Serializable {
    public Long bookId;
    private Integer score;
    /**
     * Boxed Boolean, so getRetested can return null; unboxing that null into a boolean throws
     * NullPointerException.
     */
    private Boolean retested;
    private Integer readPlanScore;

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Boolean getRetested() {
        return retested;
    }

    public void setRetested(Boolean retested) {
        this.retested = retested;
    }

    public Integer getReadPlanScore() {
        return readPlanScore;
    }

    public void setReadPlanScore(Integer readPlanScore) {
        this.readPlanScore = readPlanScore;
    }
}
