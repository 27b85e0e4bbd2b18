/*
 * Adds a list of ReadingHistoryVo entries to the BaseResponseVo fields. The getter returns the
 * list as held, and it is null if never set.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.util.List;

/**
 * Response of /app/activity/readingHistory.
 */
public class ReadingHistoryResponseVo extends BaseResponseVo {
    private List<ReadingHistoryVo> readingHistoryVoArr;

    public List<ReadingHistoryVo> getReadingHistoryVoArr() {
        return readingHistoryVoArr;
    }
}
