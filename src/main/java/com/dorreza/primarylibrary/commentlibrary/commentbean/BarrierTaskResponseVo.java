package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/subject/barrierTask.
 */
public class BarrierTaskResponseVo extends BaseResponseVo {
}
