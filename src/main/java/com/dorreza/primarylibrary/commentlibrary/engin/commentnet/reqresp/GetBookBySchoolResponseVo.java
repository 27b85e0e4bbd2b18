/*
 * Response wrapping a single BookBySchoolVo behind a getter.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookBySchoolVo;

/**
 * 获取学校图书
 */
public class GetBookBySchoolResponseVo extends BaseResponseVo {
    private BookBySchoolVo bookBySchool;

    /**
     * Returns the held object itself, or null when the field was never assigned.
     */
    public BookBySchoolVo getBookBySchool() {
        return bookBySchool;
    }
}
