package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * How a report's groups are combined: ranked in order, or one chosen at a time.
 */
public enum ReportCombinationTypeEnum {
    BY_ORDER(0),
    BY_CHOOSE(1);

    private Integer no;

    ReportCombinationTypeEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
