/*
 * Draft of a post holding its text and one chosen topic, of the same PostsCommonVo type used for
 * labels.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;

import java.io.Serializable;

/**
 * 帖子草稿，以 JSON 存入偏好设置
 */
public class PostingSave implements Serializable {
    public String content;
    public PostsCommonVo topic;
}
