/*
 * Request that updates the user profile: nickname, birthday and picture url as strings, and
 * sexType as an int.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 更新用户信息
 */
public class UpdateUserInfoReq extends BaseReq {
    public String nickname;
    public String birthday;
    public String pictureUrl;
    public int sexType;
}
