/*
 * Shows a fixed list of reports, one row each, choosing the layout from the report's show type.
 * Histograms go to a ReportListBarChart row, pie charts to a PieChartWithChannels row, and any
 * other type to a NoChartViewHolder list. Rows are inflated once with their holder kept in the
 * tag, and reused rows rebind the report at their position. Public colour constants are also
 * defined here for chart code to share.
 */
package com.valnora.StarPlan.Teacher.ui.statistical.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ReportShowTypeEnum;
import com.valnora.StarPlan.Teacher.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ReportListAdapter extends BaseAdapter {

    /**
     * Each hex string is parsed once, when the class loads.
     */
    public static final int BLUE_1 = Color.parseColor("#8fc7ff");
    public static final int TEAL = Color.parseColor("#6ae4d0");
    public static final int YELLOW = Color.parseColor("#ffd347");
    public static final int LAVENDER = Color.parseColor("#9999ff");
    public static final int PEACH = Color.parseColor("#f3c37d");
    public static final int GREEN = Color.parseColor("#77b550");
    public static final int PINK = Color.parseColor("#ff99cc");

    public static final int ORANGE = Color.parseColor("#ed7d31");

    /**
     * Eight colours in a fixed order, so chart code can pick a colour by series index.
     */
    public static final int[] COLORS = {BLUE_1, TEAL, YELLOW, LAVENDER, PEACH, GREEN, PINK, ORANGE};


    public static final int BRIGHT_YELLOW = Color.parseColor("#fde805");
    public static final int PALE_YELLOW = Color.parseColor("#fff574");
    public static final int SKY_BLUE = Color.parseColor("#22b2e1");
    public static final int PALE_BLUE = Color.parseColor("#99dff5");
    public static final int CORAL = Color.parseColor("#e95464");
    public static final int PALE_RED = Color.parseColor("#f88894");

    /**
     * PALE_COLORS and BRIGHT_COLORS line up by hue: index 0 is yellow, 1 is blue and 2 is red in
     * both. The same index therefore gives a pale and a bright shade of one colour.
     */
    public static final int[] PALE_COLORS = {PALE_YELLOW, PALE_BLUE, PALE_RED};
    public static final int[] BRIGHT_COLORS = {BRIGHT_YELLOW, SKY_BLUE, CORAL};



    private Activity activity;

    List<ReportListVo> reportList;

    /**
     * The list is kept by reference and there is no setter. It must be non-null, because getCount
     * calls size on it directly.
     */
    public ReportListAdapter(Activity activity, List<ReportListVo> reportList) {
        this.activity = activity;
        this.reportList = reportList;
    }

    @Override
    public int getCount() {
        return reportList.size();
    }

    @Override
    public Object getItem(int i) {
        return reportList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        ReportListVo report = reportList.get(position);
        // HISTOGRAM maps to 0 and PIE_CHART to 1. Every other value maps to 2, the text-only
        // layout.
        return report.getReportShowType() == ReportShowTypeEnum.HISTOGRAM.getNo()? 0:
                (report.getReportShowType() == ReportShowTypeEnum.PIE_CHART.getNo()? 1:2);
    }

    @Override
    public int getViewTypeCount() {
        // Matches the three types getItemViewType can return, 0 to 2.
        return 3;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ReportListBarChart barChartViewHolder = null;
        PieChartWithChannels pieChartViewHolder = null;
        NoChartViewHolder  noChartViewHolder = null;
        int type = getItemViewType(i);
        if (null == view) {
            LayoutInflater vi = LayoutInflater.from(activity);
            if(type ==  0) {
                view = vi.inflate(R.layout.item_list_columchart, viewGroup, false);
                barChartViewHolder = new ReportListBarChart(view);
                view.setTag(barChartViewHolder);
            }
            if(type ==  1) {
                view = vi.inflate(R.layout.item_list_piechart, viewGroup, false);
                pieChartViewHolder = new PieChartWithChannels(activity, view);
                view.setTag(pieChartViewHolder);
            }
            if(type ==  2) {
                view = vi.inflate(R.layout.item_list_nochart, viewGroup, false);
                noChartViewHolder = new NoChartViewHolder(activity, view);
                view.setTag(noChartViewHolder);
            }


           // Scaling runs once per created row, not on reuse.
           AutoUtils.auto(view);
        } else {
            if (type == 0) {
                barChartViewHolder = (ReportListBarChart) view.getTag();
            }
            if (type == 1) {
                pieChartViewHolder = (PieChartWithChannels) view.getTag();
            }
            // A recycled view arrives only for a matching type, so each cast matches the holder
            // stored at creation.
            if (type == 2) {
                noChartViewHolder = (NoChartViewHolder) view.getTag();
            }
        }

        // Each row is bound on every call, so recycled rows never keep another report's content.
        ReportListVo report = reportList.get(i);
        if (type == 0) {
            barChartViewHolder.bind(i, report);
        }
        if (type == 1) {
            pieChartViewHolder.bind(i, report);
        }
        if (type == 2) {
            noChartViewHolder.bind(i, report);
        }


        return view;
    }

}
