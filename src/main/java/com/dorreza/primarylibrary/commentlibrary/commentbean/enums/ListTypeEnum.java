package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Kinds of home card a HomeVo carries (1-based; HomeAdapter maps them to its row layouts).
 */
public enum ListTypeEnum {
    ADVERT_LIST(1),
    THEME_LIST(2),
    TRAINING_LIST(3),
    PLAN_LIST(4),
    PROJECT_LIST(5),
    READING_ACTIVITY_LIST(6),
    SUBJECT_THEME(7),
    STUDENT_READING_REPORT(8);

    private Integer no;

    ListTypeEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
