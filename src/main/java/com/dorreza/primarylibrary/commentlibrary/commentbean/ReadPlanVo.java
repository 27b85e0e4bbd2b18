/*
 * Holds one reading plan as received: summary fields, counts, a current flag, assessment, score
 * and labels behind getters. Its books are split across three public PlanBookVo lists that callers
 * read and change directly.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * A reading plan with its books.
 */
public class ReadPlanVo implements Serializable {
    private String name;
    private String range;
    private WordCountVo wordCount;
    private Integer finishNo;
    private Integer signInNo;
    private boolean isCurrent;
    private String assessment;
    private Integer score;
    private List<String> mainBookLabelArr;
    /**
     * These three lists have no getters and are null when absent, so check each one before
     * iterating it.
     */
    public List<PlanBookVo> hasBorrowBookArr;
    public List<PlanBookVo> notBorrowBookArr;
    public List<PlanBookVo> finishedBookArr;

    public String getName() {
        return name;
    }

    public String getRange() {
        return range;
    }

    public WordCountVo getWordCount() {
        return wordCount;
    }

    public Integer getFinishNo() {
        return finishNo;
    }

    public Integer getSignInNo() {
        return signInNo;
    }

    public boolean getIsCurrent() {
        return isCurrent;
    }

    public String getAssessment() {
        return assessment;
    }

    public Integer getScore() {
        return score;
    }

    public List<String> getMainBookLabelArr() {
        return mainBookLabelArr;
    }
}
