package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 查询本校班级列表
 */
public class SchoolClassesListResponseVo extends BaseResponseVo {
}
