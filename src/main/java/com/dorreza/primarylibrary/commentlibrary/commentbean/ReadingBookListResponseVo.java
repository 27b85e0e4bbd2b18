/*
 * Adds a list of ActivityBookVo entries to the BaseResponseVo fields. The getter returns the list
 * as held, and it is null if never set.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.util.List;

/**
 * Response of /app/activity/readingBookList.
 */
public class ReadingBookListResponseVo extends BaseResponseVo {
    private List<ActivityBookVo> activityBookVoArr;

    public List<ActivityBookVo> getActivityBookVoArr() {
        return activityBookVoArr;
    }
}
