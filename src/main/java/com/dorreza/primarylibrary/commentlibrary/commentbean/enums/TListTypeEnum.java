package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Card types of the teacher's home list (HomeVo.listType, from 1) and the list types of the
 * published works (WorkQuestionListReq.listType). The numbers the family home's ListTypeEnum
 * also names (advert 1, theme 2, training 3) are the same.
 */
public enum TListTypeEnum {
    ADVERT_LIST(1, "广告"),
    THEME_LIST(2, "主题阅读"),
    TRAINING_LIST(3, "能力训练"),
    STUDENT_READING_REPORT(4, "阅读报告");

    private Integer no;
    private String name;

    TListTypeEnum(Integer no, String name) {
        this.no = no;
        this.name = name;
    }

    public Integer getNo() {
        return no;
    }

    public String getName() {
        return name;
    }
}
