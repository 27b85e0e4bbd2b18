package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/mybook/addMyBooks.
 */
public class AddMyBooksResponseVo extends BaseResponseVo {
}
