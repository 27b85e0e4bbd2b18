/*
 * Request sending the chosen option ids as one String, not as a list.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 提交预测试
 */
public class SubmitPrepareReq extends BaseReq {
    public String radioOptionIdArr;
}
