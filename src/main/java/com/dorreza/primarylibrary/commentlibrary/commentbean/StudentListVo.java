package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A student of a class with the reading figures the class lists show; choosed is set locally.
 */
public class StudentListVo implements Serializable {
    private Long id;
    private String name;
    private String headUrl;
    /** CertificateStatusEnum number. */
    private int certificateStatus;
    /** Books borrowed. */
    private int borrowNo;
    private int submitNo;
    private int distributionNo;
    private boolean choosed;
    public String classesName;
    /** Has a loan past its return date. */
    public boolean overdue;
    /** Reading ability index. */
    public int rai;
    public String readLevel;
    public String totalWordCount;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getCertificateStatus() {
        return certificateStatus;
    }

    public void setCertificateStatus(int certificateStatus) {
        this.certificateStatus = certificateStatus;
    }

    public int getBorrowNo() {
        return borrowNo;
    }

    public int getSubmitNo() {
        return submitNo;
    }

    public int getDistributionNo() {
        return distributionNo;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
