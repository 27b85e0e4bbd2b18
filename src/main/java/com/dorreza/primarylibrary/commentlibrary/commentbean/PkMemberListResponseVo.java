package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/barrier/pkMemberList.
 */
public class PkMemberListResponseVo extends BaseResponseVo {
}
