package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/sxj/bookInfo.
 */
public class SxjBookInfoResponseVo extends BaseResponseVo {
}
