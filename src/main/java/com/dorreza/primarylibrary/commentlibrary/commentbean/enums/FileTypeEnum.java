package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * The kind of a file: picture 1, audio 2, video 3 (as the post holders and file lists number them).
 */
public enum FileTypeEnum {
    PICTURE(1),
    AUDIO_FREQUENCY(2),
    VIDEO(3);

    private Integer no;

    FileTypeEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
