package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.StatusCodeEnum;

/**
 * Base of every response bean: the status code and message every reply carries.
 */
public class BaseResponseVo {

    private Integer statusCode;
    private String msg;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return statusCode != null && statusCode == StatusCodeEnum.SUCCESS.getNo();
    }
}
