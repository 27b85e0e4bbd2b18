/*
 * Response giving the uploaded picture URLs as a public List of Strings, null until assigned.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import java.util.List;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 上传头像
 */
public class HeadUploadResponseVo extends BaseResponseVo {
    public List<String> pictureUrlArr;
}
