package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Kinds of label a post can carry.
 */
public enum PostLabelTypeEnum {
    AGE_TYPE(1),
    AUTH_TYPE(2),
    NAME_TYPE(3);

    private Integer no;

    PostLabelTypeEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
