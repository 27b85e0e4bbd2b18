package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/pickbook/bookList, /app/pickbook/recommendBookList.
 */
public class PickRecommendBookListResponse extends BaseResponseVo {
}
