package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * One figure of a report group: a count and its share of the group, with their texts.
 */
public class ReportRlementVo implements Serializable {
    private String name;
    private int no;
    private String noStr;
    /** Share of the group in percent. */
    private double proportion;
    private String proportionStr;
    private String explain;

    public String getName() {
        return name;
    }

    public int getNo() {
        return no;
    }

    public String getNoStr() {
        return noStr;
    }

    public double getProportion() {
        return proportion;
    }

    public String getProportionStr() {
        return proportionStr;
    }

    public String getExplain() {
        return explain;
    }
}
