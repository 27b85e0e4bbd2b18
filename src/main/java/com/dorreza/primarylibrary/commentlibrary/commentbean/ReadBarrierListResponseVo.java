/*
 * Adds the phase's barriers, as a list of ReadingBarrierListVo, to the BaseResponseVo fields. The
 * getter returns the list as held, and it is null if never set.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.util.List;

/**
 * Response of /app/barrier/readBarrierList: the barriers of a phase.
 */
public class ReadBarrierListResponseVo extends BaseResponseVo {
    private List<ReadingBarrierListVo> readingBarrierListVoArr;

    public List<ReadingBarrierListVo> getReadingBarrierListVoArr() {
        return readingBarrierListVoArr;
    }
}
