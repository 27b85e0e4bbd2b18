/*
 * Post request that mixes two label forms: ids of existing labels in one String, and new labels as
 * a list of PostsCommonVo.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

import java.util.List;

/**
 * 发布帖子：labelIdArr 已有标签的 id，labelNameArr 新标签（名称和种类）
 */
public class PostingReq extends BaseReq {
    public String content;
    public String labelIdArr;
    public List<PostsCommonVo> labelNameArr;
}
