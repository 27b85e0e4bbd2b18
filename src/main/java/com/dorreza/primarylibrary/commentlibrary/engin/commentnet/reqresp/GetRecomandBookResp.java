/*
 * Response exposing recommended books as a public List of BookListVo; the field is null until
 * assigned.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import java.util.List;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 兴趣推荐图书
 */
public class GetRecomandBookResp extends BaseResponseVo {
    public List<BookListVo> bookListVoArr;
}
