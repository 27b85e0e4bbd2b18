package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * A report: its groups, drawn by its show type; isAnimaed is set locally once drawn.
 */
public class ReportListVo implements Serializable {
    private String name;
    /** ReportShowTypeEnum number. */
    private int reportShowType;
    private List<ReportGroupVo> groupArr;
    /** ReportCombinationTypeEnum number. */
    public int reportCombinationType;
    public boolean isAnimaed;

    public String getName() {
        return name;
    }

    public int getReportShowType() {
        return reportShowType;
    }

    public List<ReportGroupVo> getGroupArr() {
        return groupArr;
    }
}
