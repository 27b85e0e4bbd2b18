/*
 * Response holding the book lists of the current theme; the BookListVo list is read only through
 * its getter, as nothing in the class writes it.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import java.util.List;

/**
 * 查询当前主题的书单信息列表
 */
public class ThemeBookListInfoResponseVo extends BaseResponseVo {
    private List<BookListVo> bookVoArr;

    public List<BookListVo> getBookVoArr() {
        return bookVoArr;
    }
}
