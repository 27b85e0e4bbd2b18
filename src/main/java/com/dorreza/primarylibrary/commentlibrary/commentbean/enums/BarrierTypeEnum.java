package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * State of a reading barrier: not unlocked yet (shown grey with a lock) or open.
 */
public enum BarrierTypeEnum {
    UNLOCKED(0),
    OPEN(1);

    private Integer no;

    BarrierTypeEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
