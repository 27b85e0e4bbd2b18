package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * An entry of the work list: a work of a learning-record type with the student's state in it and,
 * once graded, the share of right answers (correctRatio, 0-100).
 */
public class WorkListVo implements Serializable {
    private Long id;
    private String name;
    private String effectiveTime;
    public Integer workType;
    private Integer workStatus;
    private Integer workLevel;
    private Integer disposeProgress;
    public int correctRatio;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public Integer getWorkStatus() {
        return workStatus;
    }

    public Integer getWorkLevel() {
        return workLevel;
    }

    public Integer getDisposeProgress() {
        return disposeProgress;
    }
}
