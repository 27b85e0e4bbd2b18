package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.util.List;

/**
 * Response of /app/subject/publishThemeList: the published themes with the student's state in each.
 */
public class PublishThemeListResponseVo extends BaseResponseVo {
    private List<PublistThemeVo> publistThemeVoArr;

    public List<PublistThemeVo> getPublistThemeVoArr() {
        return publistThemeVoArr;
    }
}
