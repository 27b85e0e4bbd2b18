package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 热门推荐标签、话题列表
 */
public class LabelListResponseVo extends BaseResponseVo {
}
