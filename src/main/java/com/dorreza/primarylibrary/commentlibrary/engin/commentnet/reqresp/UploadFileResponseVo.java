package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 上传单个文件
 */
public class UploadFileResponseVo extends BaseResponseVo {
}
