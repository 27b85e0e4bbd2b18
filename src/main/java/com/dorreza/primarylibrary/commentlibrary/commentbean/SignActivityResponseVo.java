package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/activity/readingEssayAdd, /app/activity/signActivity.
 */
public class SignActivityResponseVo extends BaseResponseVo {
}
