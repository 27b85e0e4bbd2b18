package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Login types.
 */
public enum LoginTypeEnum {
    MANUAL_LOGIN(0),
    AUTOMATIC_LOGON(1);

    private int no;

    LoginTypeEnum(int no) {
        this.no = no;
    }

    public int getNo() {
        return no;
    }
}
