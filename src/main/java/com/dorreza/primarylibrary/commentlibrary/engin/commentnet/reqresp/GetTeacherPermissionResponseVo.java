package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 获取老师权限配置
 */
public class GetTeacherPermissionResponseVo extends BaseResponseVo {
}
