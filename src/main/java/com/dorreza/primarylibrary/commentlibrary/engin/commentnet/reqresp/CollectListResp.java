/*
 * Carries the favourites as BookCollectVo entries in the public bookCollectVoArr field; callers
 * read it directly and must allow for null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookCollectVo;
import java.util.List;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 收藏列表
 */
public class CollectListResp extends BaseResponseVo {
    public List<BookCollectVo> bookCollectVoArr;
}
