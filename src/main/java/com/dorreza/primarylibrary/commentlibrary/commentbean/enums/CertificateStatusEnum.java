package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * Certificate states of a student in a class (3 removes the student from the class).
 */
public enum CertificateStatusEnum {
    NO_CERTIFICATE(1),
    HAS_CERTIFICATE(2),
    ELIMINATE(3);

    private Integer no;

    CertificateStatusEnum(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }
}
