/*
 * Response holding labels and topics as PostsCommonVo entries, the same type PostingReq uses for
 * new labels.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

/**
 * 热门推荐标签、话题列表
 */
public class LabelListResponseVo extends BaseResponseVo {
    private List<PostsCommonVo> labelVoArr;

    /**
     * Returns the stored list itself, or null if unset.
     */
    public List<PostsCommonVo> getLabelVoArr() {
        return labelVoArr;
    }
}
