package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/pickbook/collect.
 */
public class PickBookCollectListResponse extends BaseResponseVo {
}
