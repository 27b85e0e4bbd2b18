package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 上传用户在线日志
 */
public class UserOnlineLogReq extends BaseReq {
}
