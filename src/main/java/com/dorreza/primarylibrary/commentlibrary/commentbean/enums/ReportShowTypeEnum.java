/*
 * Numbers each drawing style 0 to 4. An int show-type field left unset reads 0, which matches
 * HISTOGRAM.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * How a report group is drawn.
 */
public enum ReportShowTypeEnum {
    HISTOGRAM(0),
    PIE_CHART(1),
    MULTI_COLUMN_GRAPH(2),
    HORIZONTAL_HISTOGRAM(3),
    TEXT_LIST(4);

    private Integer no;

    ReportShowTypeEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
