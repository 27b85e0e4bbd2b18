/*
 * Response holding score entries as ScoreVo items behind a getter.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ScoreVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

/**
 * 积分
 */
public class ScoreResponseVo extends BaseResponseVo {
    private List<ScoreVo> scoreVoArr;

    /**
     * Returns the field's list itself, not a copy, or null when unset.
     */
    public List<ScoreVo> getScoreVoArr() {
        return scoreVoArr;
    }
}
