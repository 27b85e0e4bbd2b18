/*
 * Response exposing interest labels as a public list of GenericListVo, the same element type used
 * by the comment template response.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import java.util.List;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 个人兴趣标签
 */
public class GetMyInterestTagResp extends BaseResponseVo {
    public List<GenericListVo> bookLabelVoArr;
}
