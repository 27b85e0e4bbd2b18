/*
 * Response holding the books of one interest list as RPBookListVo entries.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

/**
 * 兴趣书单列表详情
 */
public class InterestBookListInfoResponseVo extends BaseResponseVo {
    private List<RPBookListVo> bookListVoArr;

    /**
     * Returns the stored list reference, not a copy, or null when unset.
     */
    public List<RPBookListVo> getBookListVoArr() {
        return bookListVoArr;
    }
}
