package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Whether a reading record has its note (essay).
 */
public enum EassyStatueEnum {
    UN_ADD_EASSY(0),
    HAS_ADD_EASSY(1);

    private Integer no;

    EassyStatueEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
