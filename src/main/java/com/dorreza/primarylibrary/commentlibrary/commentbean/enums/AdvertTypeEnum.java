/*
 * Has a single constant, BOOK_HEADER_ADVERT, whose number 0 is read through getNo.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Places an advert is shown.
 */
public enum AdvertTypeEnum {
    BOOK_HEADER_ADVERT(0);

    private Integer no;

    AdvertTypeEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
