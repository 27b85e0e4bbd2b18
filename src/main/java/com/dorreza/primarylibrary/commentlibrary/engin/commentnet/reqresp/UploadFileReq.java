/*
 * Request for uploading one file; fileType is an int, so it is 0 unless set.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 上传单个文件
 */
public class UploadFileReq extends BaseReq {
    public int fileType;
}
