package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 最近的读书规划
 */
public class LatestReadPlanResponseVo extends BaseResponseVo {
}
