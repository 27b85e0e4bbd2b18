package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * What a notice about one's comment is: a reply to it, or a like.
 */
public enum ReplyNoticeTypeEnum {
    REPLY(0),
    LIKE(1);

    private Integer no;

    ReplyNoticeTypeEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
