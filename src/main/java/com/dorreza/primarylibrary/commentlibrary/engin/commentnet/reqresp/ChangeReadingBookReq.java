package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 切换在读书籍
 */
public class ChangeReadingBookReq extends BaseReq {
}
