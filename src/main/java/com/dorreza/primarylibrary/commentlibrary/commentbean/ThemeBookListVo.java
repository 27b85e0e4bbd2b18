/*
 * Describes one themed book list: its grade book list id, title, book count, remark and grade type
 * name. Only isChoose is public and writable, so a selection mark sits on the object itself.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A themed book list.
 */
public class ThemeBookListVo implements Serializable {
    private Long gradeBookListId;
    private String title;
    private Integer bookNo;
    private String remark;
    private String gradeTypeName;
    public boolean isChoose;

    public Long getGradeBookListId() {
        return gradeBookListId;
    }

    public String getTitle() {
        return title;
    }

    public Integer getBookNo() {
        return bookNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getGradeTypeName() {
        return gradeTypeName;
    }
}
