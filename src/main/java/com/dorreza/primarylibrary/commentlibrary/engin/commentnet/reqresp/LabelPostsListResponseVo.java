package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 我的帖子
 */
public class LabelPostsListResponseVo extends BaseResponseVo {
}
