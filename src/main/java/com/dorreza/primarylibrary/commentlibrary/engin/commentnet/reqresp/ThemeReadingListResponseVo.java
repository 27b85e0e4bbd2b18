package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 主题阅读书单列表
 */
public class ThemeReadingListResponseVo extends BaseResponseVo {
}
