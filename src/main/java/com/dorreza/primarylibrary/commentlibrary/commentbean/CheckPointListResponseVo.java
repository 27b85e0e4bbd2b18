package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/barrier/checkPointList: the reader's score over the check points of a barrier (0-100).
 */
public class CheckPointListResponseVo extends BaseResponseVo {
    private Integer score;

    public Integer getScore() {
        return score;
    }
}
