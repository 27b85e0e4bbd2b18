package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 根据书单id获取书籍列表
 */
public class BookListResponseVo extends BaseResponseVo {
}
