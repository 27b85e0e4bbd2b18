package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

/**
 * 获取家长服务器地址
 */
public class ApiServerResponseVo extends BaseResponseVo {
}
