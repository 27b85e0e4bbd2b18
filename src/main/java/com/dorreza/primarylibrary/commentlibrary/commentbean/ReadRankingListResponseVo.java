package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.util.List;

/**
 * Response of /app/activity/readRankingList: a page of the ranking and the signed-in reader's own place.
 */
public class ReadRankingListResponseVo extends BaseResponseVo {
    private List<ReadRankingVo> readRankingVoArr;
    private ReadRankingVo currentRankingVo;

    public List<ReadRankingVo> getReadRankingVoArr() {
        return readRankingVoArr;
    }

    public ReadRankingVo getCurrentRankingVo() {
        return currentRankingVo;
    }
}
