package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Who the author of a post is, as its remark tells.
 */
public enum UserRemarkTypeEnum {
    PARENT(0),
    TEACHER(1);

    private Integer no;

    UserRemarkTypeEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
