/*
 * Response exposing collected books as a public List of RPBookListVo, the same element type as
 * RPSearchBookResp.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

/**
 * 收藏列表
 */
public class RPCollectListResp extends BaseResponseVo {
    public List<RPBookListVo> bookCollectVoArr;
}
