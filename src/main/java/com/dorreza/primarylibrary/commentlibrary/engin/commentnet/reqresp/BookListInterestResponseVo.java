/*
 * Exposes the reply's bookListInterestVoArr read-only; the field has no setter, and the getter
 * returns null while nothing has filled it.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListInterestVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

/**
 * 大图书馆 兴趣书单
 */
public class BookListInterestResponseVo extends BaseResponseVo {
    private List<BookListInterestVo> bookListInterestVoArr;

    public List<BookListInterestVo> getBookListInterestVoArr() {
        return bookListInterestVoArr;
    }
}
