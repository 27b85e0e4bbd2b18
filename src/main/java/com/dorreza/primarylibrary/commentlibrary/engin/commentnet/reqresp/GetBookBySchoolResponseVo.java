package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 获取学校图书
 */
public class GetBookBySchoolResponseVo extends BaseResponseVo {
}
