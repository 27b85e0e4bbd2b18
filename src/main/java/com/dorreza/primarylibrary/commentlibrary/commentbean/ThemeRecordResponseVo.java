package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/subject/themeRecord.
 */
public class ThemeRecordResponseVo extends BaseResponseVo {
}
