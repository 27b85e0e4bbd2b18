package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Types of content that can be commented on, replied to or reported.
 */
public enum ContentTypeEnum {
    BOOK(0),
    BOOK_COMMENT(1),
    BOOK_REPLY(2),
    POSTINGS(3),
    POSTINGS_COMMENT(4),
    POSTINGS_REPLY(5),
    THEME_SUBJECT(6),
    THEME_SUBJECT_COMMENT(7),
    TASK(8),
    WORK(9);

    private Integer no;

    ContentTypeEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
