package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/activity/phaseInfo.
 */
public class PhaseInfoResponseVo extends BaseResponseVo {
}
