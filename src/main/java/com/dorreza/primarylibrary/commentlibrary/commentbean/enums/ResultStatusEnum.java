/*
 * Numbers a PK battle's outcome for the server: WIN is 1 and FAIL is 2, read through getNo.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Result of a PK battle.
 */
public enum ResultStatusEnum {
    WIN(1),
    FAIL(2);

    private Integer no;

    ResultStatusEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
