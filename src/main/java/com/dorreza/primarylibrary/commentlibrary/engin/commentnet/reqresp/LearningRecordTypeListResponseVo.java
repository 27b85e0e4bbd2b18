package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 写作类型
 */
public class LearningRecordTypeListResponseVo extends BaseResponseVo {
}
