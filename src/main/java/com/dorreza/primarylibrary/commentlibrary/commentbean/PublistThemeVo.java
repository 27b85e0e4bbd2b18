/*
 * Holds one published theme as received: id, name, a nickname, end information, grade, term and
 * unit names, and the student's record status, all read-only through getters.
 * PublishThemeListResponseVo carries a list of it.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A published subject theme with the student's state in it.
 */
public class PublistThemeVo implements Serializable {
    private Long id;
    private String name;
    private String nickname;
    private String endInfo;
    private String gradeTypeName;
    private String termTypeName;
    private String unitTypeName;
    /**
     * This is the only numeric field and it is boxed, so it is null when absent and must be
     * checked before it is compared with an int.
     */
    private Integer themeRecordStatus;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEndInfo() {
        return endInfo;
    }

    public String getGradeTypeName() {
        return gradeTypeName;
    }

    public String getTermTypeName() {
        return termTypeName;
    }

    public String getUnitTypeName() {
        return unitTypeName;
    }

    public Integer getThemeRecordStatus() {
        return themeRecordStatus;
    }
}
