/*
 * Read-only ranking entry: the reader's name, picture address, class name, place, total duration
 * and insist days. ReadRankingListResponseVo uses it both for the list and for the reader's own
 * place.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * One reader's place in a reading-activity ranking.
 */
public class ReadRankingVo implements Serializable {
    private String studentName;
    private String headUrl;
    private String classesName;
    /**
     * All three figures are boxed Integers and may be null, so check them before unboxing.
     */
    private Integer ordering;
    private Integer totalDuration;
    private Integer insistDays;

    public String getStudentName() {
        return studentName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getClassesName() {
        return classesName;
    }

    public Integer getOrdering() {
        return ordering;
    }

    public Integer getTotalDuration() {
        return totalDuration;
    }

    public Integer getInsistDays() {
        return insistDays;
    }
}
