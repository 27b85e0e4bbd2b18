/*
 * Response listing hot search words as plain Strings in a public List field.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

/**
 * 热门搜索
 */
public class HotSearchResponseVo extends BaseResponseVo {
    public List<String> hotWordArr;
}
