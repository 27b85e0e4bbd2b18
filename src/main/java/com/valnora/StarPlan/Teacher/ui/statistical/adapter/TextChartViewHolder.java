/*
 * Binds a report-group row that shows a title and a list of elements, each with a name, number
 * text and explanation. The constructor finds the list and title in the row and attaches an
 * adapter with no data. bind then supplies a group's elements and name. ReportGroupAdapter creates
 * one holder per text-list row and reuses it through the row's tag.
 */
package com.valnora.StarPlan.Teacher.ui.statistical.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportRlementVo;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.valnora.StarPlan.Teacher.R;

public class TextChartViewHolder {


    Activity activity;

    public View rootView;

    public MeasureListView listView;

    public TextView titleView;
    CommonAdapter<ReportRlementVo> adapter;

    public TextChartViewHolder(final Activity activity, View view){
        this.activity = activity;
        this.rootView = view;
        listView = (MeasureListView)rootView.findViewById(R.id.list_pc_persent);
        titleView = (TextView)rootView.findViewById(R.id.txt_chart_title);

        // Each item_list_text_chart_p row fills three text views: pc_title, pc_value and
        // pc_explain.
        adapter = new CommonAdapter<ReportRlementVo>(this.activity, null, R.layout.item_list_text_chart_p) {
            @Override
            protected void convert(ViewHolder viewHolder, ReportRlementVo e) {
                TextView tv_title = (TextView) viewHolder.getView(R.id.pc_title);
                TextView tv_value= (TextView) viewHolder.getView(R.id.pc_value);
                TextView tv_explain = (TextView) viewHolder.getView(R.id.pc_explain);
                tv_title.setText(e.getName());
                tv_value.setText(e.getNoStr());
                tv_explain.setText(e.getExplain());

            }

        };
        listView.setAdapter(adapter);
    }
    public void  bind(int index, ReportGroupVo report){
        // The element list is replaced on every bind, so a reused row shows only this group's
        // elements.
        adapter.setData(report.getRlementArr());
        // Both branches set visibility because a reused holder may still carry the previous
        // group's state. An empty or null name sets the title to GONE so the row collapses.
        if(!TextUtils.isEmpty(report.getName())){
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(report.getName());
        }else{
            titleView.setVisibility(View.GONE);
        }
    }

}
