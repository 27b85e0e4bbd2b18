/*
 * Holds a reading plan's word figures: words finished, the target and a completion ratio. Each is
 * boxed, so any of them can be null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * Word counts of a reading plan.
 */
public class WordCountVo implements Serializable {
    private Double completionRatio;
    private Integer finish;
    private Integer target;

    public Double getCompletionRatio() {
        return completionRatio;
    }

    public Integer getFinish() {
        return finish;
    }

    public Integer getTarget() {
        return target;
    }
}
