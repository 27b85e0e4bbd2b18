/*
 * Pairs each report reason with a number from 0 to 4 and a display name. getNo gives the number
 * and getName the display text.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Reasons for reporting content.
 */
public enum InformantTypeEnum {
    PORNOGRAPHY(0, "色情低俗"),
    ADVERTISEMENT(1, "垃圾广告"),
    ABUSE(2, "人身攻击"),
    POLITICS(3, "政治敏感"),
    OTHER(4, "其他");

    private Integer no;
    private String name;

    InformantTypeEnum(Integer no, String name) {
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
