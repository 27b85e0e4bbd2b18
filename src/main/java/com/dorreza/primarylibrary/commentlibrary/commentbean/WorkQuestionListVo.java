/*
 * Describes one published work as a list row: id, name, class, counts of submissions,
 * distributions and comments, a progress number and times. The counts and the progress are plain
 * ints, so an unset value reads 0. For progress, 0 is DisposeProgressEnum's PROCESSING.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A published work (a theme reading or a training) as the work lists show it.
 */
public class WorkQuestionListVo implements Serializable {
    private Long id;
    private String name;
    private String classesName;
    private int submitNo;
    private int distributionNo;
    private int commentNo;
    /** DisposeProgressEnum number. */
    private int disposeProgress;
    private String effectiveTime;
    /**
     * Unlike effectiveTime, invalidTime and workType are public fields with no getter, so they are
     * read and written directly.
     */
    public String invalidTime;
    /** WorkTypeEnum number. */
    public Integer workType;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getClassesName() {
        return classesName;
    }

    public int getSubmitNo() {
        return submitNo;
    }

    public int getDistributionNo() {
        return distributionNo;
    }

    public int getCommentNo() {
        return commentNo;
    }

    public int getDisposeProgress() {
        return disposeProgress;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }
}
