/*
 * Response with a count and a date String; extensionNo is an int, so it reads 0 when not set.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 大图书馆 续借
 */
public class ExtensionResp extends BaseResponseVo {
    public int extensionNo;
    public String date;
}
