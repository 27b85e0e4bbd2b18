/*
 * Wraps the single book, with its details, that the activity book request returns.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/activity/activityBook.
 */
public class ActivityBookResponseVo extends BaseResponseVo {
    private BookVo bookVo;

    /**
     * Null unless the response filled it in.
     */
    public BookVo getBookVo() {
        return bookVo;
    }
}
