/*
 * Request fields for a comment call, added on top of the BaseReq fields.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 删除评论或回复
 */
public class CommentReq extends BaseReq {
    public int contentType;
    /**
     * Pictures are carried in one String, unlike the List<String> in HeadUploadResponseVo.
     */
    public String pictureUrlArr;
    public String content;
    /**
     * Boxed Integer, so null can mean no value, unlike the int contentType.
     */
    public Integer markNo;
}
