/*
 * Adds a public list of PickBookListVo entries to the BaseResponseVo fields. It has no getter, so
 * callers read the field directly.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

/**
 * Response of /app/pickbook/collect.
 */
public class PickBookCollectListResponse extends BaseResponseVo {
    public List<PickBookListVo> pickBookListVoArr;
}
