/*
 * Binds a report row that has no chart: it lists name and number pairs taken from the report's
 * first group. The constructor finds the list inside the row and attaches a CommonAdapter that
 * starts with no data. bind later supplies the elements. ReportListAdapter creates one holder per
 * inflated no-chart row and reuses it through the row's tag.
 */
package com.valnora.StarPlan.Teacher.ui.statistical.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportRlementVo;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;

public class NoChartViewHolder {


    Activity activity;

    public View rootView;

    public MeasureListView listView;
    CommonAdapter<ReportRlementVo> adapter;

    public NoChartViewHolder(final Activity activity, View view){
        this.activity = activity;
        this.rootView = view;
        listView = (MeasureListView)rootView.findViewById(R.id.list_pc_persent);

        // The adapter starts with null data. Each item_list_nochart_p row shows an element's name
        // in pc_title and its number text in pc_value.
        adapter = new CommonAdapter<ReportRlementVo>(this.activity, null, R.layout.item_list_nochart_p) {
            @Override
            protected void convert(ViewHolder viewHolder, ReportRlementVo e) {
                TextView tv_title = (TextView) viewHolder.getView(R.id.pc_title);
                TextView tv_value= (TextView) viewHolder.getView(R.id.pc_value);
                tv_title.setText(e.getName());
                tv_value.setText(e.getNoStr());


            }

        };
        listView.setAdapter(adapter);
    }
    /**
     * getGroupArr() is read without a null check, so a report passed here must carry a group list,
     * even if it is empty.
     */
    public void  bind(int index, ReportListVo report){
        // Only the first group's elements are shown. With no groups the adapter is emptied, so a
        // recycled row does not keep the previous report's data.
        if(report.getGroupArr().size()>0){
            adapter.setData(((ReportGroupVo) report.getGroupArr().get(0)).getRlementArr());
        } else {
            adapter.setData(new ArrayList<ReportRlementVo>());
        }
    }

}
