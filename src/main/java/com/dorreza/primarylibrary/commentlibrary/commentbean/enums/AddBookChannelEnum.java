package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Channels through which a book is added (0 means no channel).
 */
public enum AddBookChannelEnum {
    SERACH_BOOK(1),
    COLLECT_BOOK(2),
    PLAN_ADD_BOOK(3),
    ACTIVITY_ADD_AROUND_BOOK(4),
    ACTIVITY_SEARCH_SYSTEM_BOOK(5),
    RECOMMEND_BOOK(6);

    private Integer no;

    AddBookChannelEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
