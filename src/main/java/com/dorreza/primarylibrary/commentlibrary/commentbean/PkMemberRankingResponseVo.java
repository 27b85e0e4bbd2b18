package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/barrier/pkMemberRankingList.
 */
public class PkMemberRankingResponseVo extends BaseResponseVo {
}
