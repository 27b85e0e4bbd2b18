package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * The school's book holdings: the totals and one group per category.
 */
public class BookBySchoolVo implements Serializable {
    private int bookNo;
    private int bookTypeNo;
    private List<ReportGroupVo> groupArr;

    public int getBookNo() {
        return bookNo;
    }

    public int getBookTypeNo() {
        return bookTypeNo;
    }

    public List<ReportGroupVo> getGroupArr() {
        return groupArr;
    }
}
