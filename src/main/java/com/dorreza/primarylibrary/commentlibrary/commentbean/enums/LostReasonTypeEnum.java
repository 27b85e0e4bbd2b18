package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * Why a library card is reported lost; the report screen offers the names.
 */
public enum LostReasonTypeEnum {
    LOST(0, "遗失"),
    DAMAGED(1, "损坏"),
    OTHER(2, "其他");

    private Integer no;
    private String name;

    LostReasonTypeEnum(Integer no, String name) {
        this.no = no;
        this.name = name;
    }

    public Integer getNo() {
        return no;
    }

    public String getName() {
        return name;
    }

    /**
     * Each reason by its name.
     */
    public static Map<String, LostReasonTypeEnum> getNameMap() {
        Map<String, LostReasonTypeEnum> map = new HashMap<String, LostReasonTypeEnum>();
        for (LostReasonTypeEnum e : values()) {
            map.put(e.name, e);
        }
        return map;
    }
}
