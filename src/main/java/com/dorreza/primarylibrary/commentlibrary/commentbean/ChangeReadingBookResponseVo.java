package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/activity/changeReadingBook.
 */
public class ChangeReadingBookResponseVo extends BaseResponseVo {
}
