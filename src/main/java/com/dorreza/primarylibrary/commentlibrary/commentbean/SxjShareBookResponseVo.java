package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/sxj/shareBook.
 */
public class SxjShareBookResponseVo extends BaseResponseVo {
}
