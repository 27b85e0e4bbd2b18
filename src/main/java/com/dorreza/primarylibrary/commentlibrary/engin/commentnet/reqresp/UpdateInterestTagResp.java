/*
 * Response to an interest tag update, returning the book labels as a public list of GenericListVo
 * that callers read directly.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

/**
 * 更新兴趣标签
 */
public class UpdateInterestTagResp extends BaseResponseVo {
    public List<GenericListVo> bookLabelVoArr;
}
