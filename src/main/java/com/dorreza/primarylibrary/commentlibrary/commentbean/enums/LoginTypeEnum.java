/*
 * Numbers manual login 0 and automatic login 1, each read back through getNo.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Login types.
 */
public enum LoginTypeEnum {
    MANUAL_LOGIN(0),
    AUTOMATIC_LOGON(1);

    private Integer no;

    LoginTypeEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
