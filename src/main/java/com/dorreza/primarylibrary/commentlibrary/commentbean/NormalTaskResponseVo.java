package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/subject/normalTask.
 */
public class NormalTaskResponseVo extends BaseResponseVo {
}
