/*
 * Exposes the reply's advertVoArr list read-only; the field has no setter, and the getter returns
 * null while nothing has filled it.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AdvertVo;
import java.util.List;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 获取广告
 */
public class AdvertResponseVo extends BaseResponseVo {
    private List<AdvertVo> advertVoArr;

    public List<AdvertVo> getAdvertVoArr() {
        return advertVoArr;
    }
}
