package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Type of an attached file (1 picture, 2 video, 3 audio; higher numbers are other files).
 */
public enum FileTypeEnum {
    PICTURE(1),
    VIDEO(2),
    AUDIO_FREQUENCY(3);

    private Integer no;

    FileTypeEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
