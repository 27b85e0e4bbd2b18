package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.util.List;

/**
 * Response of /app/activity/readingBookList.
 */
public class ReadingBookListResponseVo extends BaseResponseVo {
    private List<ActivityBookListVo> activityBookVoArr;

    public List<ActivityBookListVo> getActivityBookVoArr() {
        return activityBookVoArr;
    }
}
