package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.util.List;

/**
 * Response of /app/activity/readingEssay (GET): the reading records of an activity book.
 */
public class ReadingEssayResponseVo extends BaseResponseVo {
    private List<ActivityReadingEassyVo> activityReadingEassyVoArr;

    public List<ActivityReadingEassyVo> getActivityReadingEassyVoArr() {
        return activityReadingEassyVoArr;
    }
}
