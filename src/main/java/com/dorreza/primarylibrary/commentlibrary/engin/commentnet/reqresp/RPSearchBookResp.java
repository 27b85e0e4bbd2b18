/*
 * Response exposing found books as a public List of RPBookListVo; the field is null until
 * assigned.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

/**
 * 兴趣推荐图书
 */
public class RPSearchBookResp extends BaseResponseVo {
    public List<RPBookListVo> bookListVoArr;
}
