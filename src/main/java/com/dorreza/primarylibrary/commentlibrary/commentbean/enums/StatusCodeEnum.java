/*
 * Numbers a reply's status; BaseResponseVo.isSuccess counts only 0 (SUCCESS) as success, so every
 * other code is a refusal.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Status codes of server responses.
 */
public enum StatusCodeEnum {
    SUCCESS(0),
    FAILED(1),
    NOT_LOGIN(2),
    READING_BOOK_NOT_EXCEED_THREE(3);

    private Integer no;

    StatusCodeEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
