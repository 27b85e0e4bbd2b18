/*
 * Response exposing book label groups as a public List of BookLabelSortVo, null until something
 * assigns it.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelSortVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

/**
 * 图书标签
 */
public class GetTagResp extends BaseResponseVo {
    public List<BookLabelSortVo> bookLabelSortVoArr;
}
