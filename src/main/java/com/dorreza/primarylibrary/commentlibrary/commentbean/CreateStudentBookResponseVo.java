package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/activity/createStudentBook, /app/sxj/createStudentBook.
 */
public class CreateStudentBookResponseVo extends BaseResponseVo {
}
