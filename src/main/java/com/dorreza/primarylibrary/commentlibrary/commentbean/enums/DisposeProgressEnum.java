package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Progress of a work.
 */
public enum DisposeProgressEnum {
    PROCESSING(0);

    private int no;

    DisposeProgressEnum(int no) {
        this.no = no;
    }

    public int getNo() {
        return no;
    }
}
