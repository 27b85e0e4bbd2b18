/*
 * Binds a report to a title and a `MeasureListView` of its groups, handing the rows of each group
 * to `ReportGroupAdapter`. Each bind sets a new adapter, so a recycled view shows only the groups
 * of the current report.
 */
package com.valnora.StarPlan.Teacher.ui.statistical.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportListVo;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.valnora.StarPlan.Teacher.R;

public class ReportGroupListView {



    public View root;
    public TextView titleView;
    public MeasureListView listView;


    Activity activity;

    public ReportGroupListView(Activity activity,View view)
    {
        this.activity = activity;
        this.root = view;
        titleView = (TextView) root.findViewById(R.id.txt_chart_title);
        listView = (MeasureListView) root.findViewById(R.id.list_pc_persent);

    }

    public void bind(int position, ReportListVo  vo)
    {
        titleView.setText(vo.getName());

        ReportGroupAdapter reportGroupAdapter = new ReportGroupAdapter(activity);
        // The group list is passed as given. The cast holds because this adapter was set on the
        // line above.
        listView.setAdapter(reportGroupAdapter);
        ((ReportGroupAdapter)listView.getAdapter()).setGroupList(vo.getGroupArr());




    }

}
