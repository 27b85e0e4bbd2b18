/*
 * Reply request adding an int content type, which defaults to 0, and the reply text.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 评论回复
 */
public class ReplyReq extends BaseReq {
    public int contentType;
    public String content;
}
