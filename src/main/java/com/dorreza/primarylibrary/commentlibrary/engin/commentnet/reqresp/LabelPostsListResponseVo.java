/*
 * Response holding posts in a public ArrayList of PostsVo, a concrete list type unlike the List
 * fields in the other responses.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.ArrayList;

/**
 * 我的帖子
 */
public class LabelPostsListResponseVo extends BaseResponseVo {
    public ArrayList<PostsVo> postsVoArr;
}
