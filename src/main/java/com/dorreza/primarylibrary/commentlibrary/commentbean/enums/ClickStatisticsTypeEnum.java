package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * What a counted click was: a home card opening an activity record, or one creating it.
 */
public enum ClickStatisticsTypeEnum {
    CLICK_CARD(1),
    CLICK_CARD_CREATE_RECORD(2);

    private Integer no;

    ClickStatisticsTypeEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
