package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * How a book category shows its labels: words only, pictures, or pictures with the words below.
 */
public enum LabelSowTypeEnum {
    WORDS(0),
    PICTURES(1),
    FIGURE_BELOW(2);

    private Integer no;

    LabelSowTypeEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
