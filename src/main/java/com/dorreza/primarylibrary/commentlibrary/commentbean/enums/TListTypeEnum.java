package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Card types of the teacher's home list (HomeVo.listType, from 1) and the list types of the
 * published works (WorkQuestionListReq.listType).
 */
public enum TListTypeEnum {
    ADVERT_LIST(1, "广告"),
    TRAINING_LIST(2, "能力训练"),
    THEME_LIST(3, "主题阅读"),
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
