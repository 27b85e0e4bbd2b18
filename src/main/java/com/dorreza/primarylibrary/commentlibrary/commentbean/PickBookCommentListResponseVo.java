package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/pickbook/commentList.
 */
public class PickBookCommentListResponseVo extends BaseResponseVo {
}
