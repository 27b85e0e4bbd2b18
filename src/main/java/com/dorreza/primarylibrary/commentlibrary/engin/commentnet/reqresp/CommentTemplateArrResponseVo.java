package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 获取作业评语模板
 */
public class CommentTemplateArrResponseVo extends BaseResponseVo {
}
