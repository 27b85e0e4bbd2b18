package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Who wrote a post, as its remark tells it.
 */
public enum UserRemarkTypeEnum {
    TEACHER(0);

    private Integer no;

    UserRemarkTypeEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
