/*
 * Response wrapping a single PostsVo behind a getter.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 获取帖子
 */
public class PostingsResponseVo extends BaseResponseVo {
    private PostsVo postsVo;

    /**
     * Returns the held PostsVo itself, or null when it was never set.
     */
    public PostsVo getPostsVo() {
        return postsVo;
    }
}
