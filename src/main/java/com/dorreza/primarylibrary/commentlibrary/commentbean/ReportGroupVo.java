package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of a report: its elements, drawn by its show type.
 */
public class ReportGroupVo implements Serializable {
    private String name;
    /** ReportShowTypeEnum number. */
    private int reportShowType;
    private List<ReportRlementVo> rlementArr;

    public String getName() {
        return name;
    }

    public int getReportShowType() {
        return reportShowType;
    }

    public List<ReportRlementVo> getRlementArr() {
        return rlementArr;
    }
}
