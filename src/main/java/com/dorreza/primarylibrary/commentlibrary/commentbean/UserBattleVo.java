/*
 * Holds one PK battle row: a nickname, head image address and school name, a result status number
 * and the start time as text. Every field is read only through its getter.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * One PK battle of a member.
 */
public class UserBattleVo implements Serializable {
    private String nickname;
    private String headUrl;
    private String schoolName;
    private Integer resultStatus;
    private String pkStartTime;

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public Integer getResultStatus() {
        return resultStatus;
    }

    public String getPkStartTime() {
        return pkStartTime;
    }
}
