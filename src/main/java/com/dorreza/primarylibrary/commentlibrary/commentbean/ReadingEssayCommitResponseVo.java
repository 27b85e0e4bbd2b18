package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/activity/readingEssay.
 */
public class ReadingEssayCommitResponseVo extends BaseResponseVo {
}
