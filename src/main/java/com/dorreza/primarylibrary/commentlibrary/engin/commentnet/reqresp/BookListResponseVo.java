/*
 * Carries the books of one book list in bookListVoArr, read-only through its getter, which returns
 * null while nothing has filled the field.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import java.util.List;

/**
 * 根据书单id获取书籍列表
 */
public class BookListResponseVo extends BaseResponseVo {
    private List<RPBookListVo> bookListVoArr;

    public List<RPBookListVo> getBookListVoArr() {
        return bookListVoArr;
    }
}
