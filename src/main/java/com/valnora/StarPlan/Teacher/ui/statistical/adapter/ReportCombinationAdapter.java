/*
 * Feeds a ListView with reports, choosing the row layout from each report's combination type.
 * By-order reports get an OrderChartHolder row and by-choose reports get a PieChartWithChannels
 * row. getView inflates a row and stores its holder in the view's tag on first use; on reuse it
 * takes the holder back out and binds the report at that position. setReportList swaps in a new
 * list and refreshes, and null is ignored so the previous list stays.
 */
package com.valnora.StarPlan.Teacher.ui.statistical.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ReportCombinationTypeEnum;
import com.valnora.StarPlan.Teacher.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportCombinationAdapter extends BaseAdapter {


    private Activity activity;

    /**
     * Starts empty, so getCount returns 0 until data arrives.
     */
    List<ReportListVo> reportList = new ArrayList<>();

    public ReportCombinationAdapter(Activity activity){
        this.activity = activity;
    }
    public void setReportList(List<ReportListVo> l){
        if(l!=null){
            // The caller's list is kept by reference, and the adapter is told to redraw.
            this.reportList = l;
            this.notifyDataSetChanged();
        }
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
        // BY_ORDER maps to 0 and BY_CHOOSE to 1. Any other value also maps to 0, so an
        // unrecognised combination type is drawn with the order layout.
        ReportListVo report = reportList.get(position);
        return report.reportCombinationType == ReportCombinationTypeEnum.BY_ORDER.getNo()? 0:
                (report.reportCombinationType == ReportCombinationTypeEnum.BY_CHOOSE.getNo()? 1:0);
    }
    @Override
    public int getViewTypeCount() {
        // Must be larger than every type getItemViewType returns (0 or 1), so recycled rows are
        // handed back only to positions of the same type.
        return 3;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        OrderChartHolder orderChartHolder = null;
        PieChartWithChannels pieChartViewHolder = null;
        int type = getItemViewType(i);
        if (null == view) {
            LayoutInflater vi = LayoutInflater.from(activity);
            if(type == 0){
                view = vi.inflate(R.layout.item_list_order_chart, viewGroup, false);
                orderChartHolder = new OrderChartHolder(activity,view);
                view.setTag(orderChartHolder);
            }else if(type == 1){
                view = vi.inflate(R.layout.item_list_piechart, viewGroup, false);
                pieChartViewHolder = new PieChartWithChannels(activity, view);
                view.setTag(pieChartViewHolder);
            }else{
                view = new LinearLayout(activity);
            }
            AutoUtils.auto(view);
        } else {
            if(type==0){
                // ListView passes back only a view of the same type, so the tag holds the holder
                // class created for that type.
                orderChartHolder =(OrderChartHolder)  view.getTag();
            }
            if(type==1){
                pieChartViewHolder =(PieChartWithChannels)   view.getTag();
            }


        }

        // Binding happens on every call, new or reused, so a recycled row always shows the report
        // at this position.
        ReportListVo report = reportList.get(i);
        if(type==0){
            orderChartHolder.bind(i, report);
        }
        if(type ==1){
            pieChartViewHolder.bind(i, report);
        }


        return view;
    }

}
