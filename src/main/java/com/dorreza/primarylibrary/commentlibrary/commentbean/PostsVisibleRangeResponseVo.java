package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/cy/postsVisibleRange.
 */
public class PostsVisibleRangeResponseVo extends BaseResponseVo {
}
