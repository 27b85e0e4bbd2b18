/*
 * Holds one PK game member as received: the student's id, display name, picture, school and class
 * names, place in the list and battle counts, all read-only through getters.
 * PkMemberListResponseVo and PkMemberRankingResponseVo both carry it.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A member of a reading barrier's PK game.
 */
public class MemberListVo implements Serializable {
    private Long studentId;
    private String nickname;
    private String headUrl;
    private String schoolName;
    private String classesName;
    /**
     * These three figures are boxed and may be null. A win share such as 3 of 4 battles, or 0.75,
     * needs totalBattleNo non-null and above zero.
     */
    private Integer ordering;
    private Integer battleSuccessNo;
    private Integer totalBattleNo;

    public Long getStudentId() {
        return studentId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getClassesName() {
        return classesName;
    }

    public Integer getOrdering() {
        return ordering;
    }

    public Integer getBattleSuccessNo() {
        return battleSuccessNo;
    }

    public Integer getTotalBattleNo() {
        return totalBattleNo;
    }
}
