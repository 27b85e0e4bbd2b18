package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Ranking types: all schools (the default 1) or the own class.
 */
public enum RankingTypeEnum {
    TOTAL_TYPE(1),
    CLASS_TYPE(2);

    private Integer no;

    RankingTypeEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
