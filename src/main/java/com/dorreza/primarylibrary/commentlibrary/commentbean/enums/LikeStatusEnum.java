/*
 * No constant uses 0, so an int field left at its default matches neither state.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Like state: 1 liked, 2 not liked.
 */
public enum LikeStatusEnum {
    HAS_LIKE(1),
    UN_LIKE(2);

    private Integer no;

    LikeStatusEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
