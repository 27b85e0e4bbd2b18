/*
 * Request that submits a task; the text to submit goes in content.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 提交任务内容 normalTaskSubmit
 */
public class SubmitTaskReq extends BaseReq {
    public String content;
}
