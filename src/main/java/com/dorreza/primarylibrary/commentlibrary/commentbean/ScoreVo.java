/*
 * Holds one entry of the user's score history: a remark, an amount and the time both as text and
 * as a numeric timestamp. The amount is a boxed Integer and can be null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A score record of the user.
 */
public class ScoreVo implements Serializable {
    private String remark;
    private String time;
    private Integer amount;
    private Long timestamp;

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    public Integer getAmount() {
        return amount;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
