/*
 * Response holding interest book lists as ThemeBookListVo entries behind a getter.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeBookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

/**
 * 大图书馆兴趣书单列表
 */
public class InterestBookListResponseVo extends BaseResponseVo {
    private List<ThemeBookListVo> interestBookArr;

    /**
     * Returns the field's list directly, so callers share it with this object and must handle
     * null.
     */
    public List<ThemeBookListVo> getInterestBookArr() {
        return interestBookArr;
    }
}
