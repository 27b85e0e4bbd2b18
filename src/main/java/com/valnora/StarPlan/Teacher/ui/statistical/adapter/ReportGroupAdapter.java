/*
 * Lists the groups of one report and picks a row layout from each group's show type. Histogram,
 * pie chart, horizontal histogram and text list each get their own holder, while the multi-column
 * graph type gets a bare LinearLayout with nothing bound. Rows are inflated once with their holder
 * stored in the tag. Reused rows fetch the holder and rebind the group at that position.
 * setGroupList replaces the list and refreshes; null keeps the current list.
 */
package com.valnora.StarPlan.Teacher.ui.statistical.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ReportShowTypeEnum;
import com.valnora.StarPlan.Teacher.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportGroupAdapter extends BaseAdapter {


    private Activity activity;

    List<ReportGroupVo> groupList = new ArrayList<>();

    public ReportGroupAdapter(Activity activity){
        this.activity = activity;
    }
    public void setGroupList(List<ReportGroupVo> l){
        if(l!=null){
            // The list is kept by reference; null leaves the current rows unchanged.
            this.groupList = l;
            this.notifyDataSetChanged();
        }

    }
    @Override
    public int getCount() {
        return groupList.size();
    }

    @Override
    public Object getItem(int i) {
        return groupList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        ReportGroupVo group = groupList.get(position);

        // HISTOGRAM maps to 0, PIE_CHART to 1, MULTI_COLUMN_GRAPH to 2, HORIZONTAL_HISTOGRAM to 3
        // and TEXT_LIST to 4. Any other value falls back to 0, so an unknown show type is drawn as
        // a bar chart.
        return group.getReportShowType() == ReportShowTypeEnum.HISTOGRAM.getNo() ? 0 :
                (group.getReportShowType() == ReportShowTypeEnum.PIE_CHART.getNo() ? 1 :
                        (group.getReportShowType() == ReportShowTypeEnum.MULTI_COLUMN_GRAPH.getNo() ? 2 : (
                                group.getReportShowType() == ReportShowTypeEnum.HORIZONTAL_HISTOGRAM.getNo() ? 3 : (
                                        group.getReportShowType() == ReportShowTypeEnum.TEXT_LIST.getNo() ? 4 : 0))));
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed the largest returned type, 4, so each type gets its own recycling pool.
        return 6;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ReportGroupBarChart barViewHolder = null;
        PieChartPanel pieChartViewHolder = null ;
        TextChartViewHolder textChartViewHolder = null;
        ReportGroupHorizontalBarChart horizontalViewHolder = null;
        int type = getItemViewType(i);
        if (null == view) {
            LayoutInflater vi = LayoutInflater.from(activity);
            // Each type inflates its own layout and stores its holder in the tag. Type 2 matches
            // none of these branches.
            if(type ==  0) {
                view = vi.inflate(R.layout.item_list_columchart_v2, viewGroup, false);
                barViewHolder = new ReportGroupBarChart(view);
                view.setTag(barViewHolder);
            }
            if(type ==  1) {
                view = vi.inflate(R.layout.item_list_piechart_v2, viewGroup, false);
                pieChartViewHolder = new PieChartPanel(activity, view);
                view.setTag(pieChartViewHolder);
            }
            if(type ==  4) {
                view = vi.inflate(R.layout.item_list_text_chart, viewGroup, false);
                textChartViewHolder = new TextChartViewHolder(activity, view);
                view.setTag(textChartViewHolder);
            }
            if(type == 3){
                view = vi.inflate(R.layout.item_list_horizontal_chart, viewGroup, false);
                horizontalViewHolder = new ReportGroupHorizontalBarChart(view);
                view.setTag(horizontalViewHolder);
            }
            // Only type 2 reaches the else branch. It gets an empty LinearLayout with no tag, and
            // later no holder is fetched or bound for it.
            if(type ==0||type ==1||type ==3||type ==4){

            }else{

                view = new LinearLayout(activity);
            }
            // Scaling is applied once, when the row is created; reused rows keep their earlier
            // scaling.
            AutoUtils.auto(view);
        } else {
            if(type ==  0) {
                barViewHolder = (ReportGroupBarChart) view.getTag();
            }
            if (type == 1) {
                pieChartViewHolder = (PieChartPanel) view.getTag();
            }
            if(type == 3){
                horizontalViewHolder = ( ReportGroupHorizontalBarChart)view.getTag();
            }
            if (type == 4) {
                textChartViewHolder = (TextChartViewHolder) view.getTag();
            }

        }

        // Rebinding on every call makes a reused row show this position's group rather than the
        // one it last held.
        ReportGroupVo group = groupList.get(i);
        if(type ==  0){
            barViewHolder.bind(i, group);
        }
        if (type == 1) {
            pieChartViewHolder.bind(i, group);
        }
        if (type == 4) {
            textChartViewHolder.bind(i, group);
        }
        if (type == 3) {
            horizontalViewHolder.bind(i, group);
        }


        return view;
    }

}
