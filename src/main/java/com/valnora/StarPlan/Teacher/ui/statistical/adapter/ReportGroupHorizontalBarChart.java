/*
 * Draws one report group as a static horizontal bar chart, with bar length `getNo()` and the
 * element names as axis labels. The constructor sets up the chart once, with touch, zoom, the y
 * axes, legend and description off. `bind` reverses the element order before plotting, so the last
 * element gets x position 0 and the first gets the highest. `AxisLabelFormatter` maps each integer
 * position back to the name at that place in the reversed list.
 */
package com.valnora.StarPlan.Teacher.ui.statistical.adapter;

import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportRlementVo;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.List;

public class ReportGroupHorizontalBarChart {



    public View root;
    public TextView titleView;
    public HorizontalBarChart chart;

    public ReportGroupHorizontalBarChart(View view)
    {
        this.root = view;

        titleView = (TextView) root.findViewById(R.id.txt_chart_title);

        chart = (HorizontalBarChart) root.findViewById(R.id.chart);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.setHighlightPerTapEnabled(false);

        chart.getDescription().setEnabled(false);

        // The chart is display only: touches, per-tap highlight and zoom are all off.
        chart.setTouchEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // The x axis line is drawn, while grid lines stay off.
        xAxis.setDrawAxisLine(true);
        // Granularity 1 keeps labels on whole positions, matching bar x values 0, 1, 2, ….
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);

        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);

        chart.getLegend().setEnabled(false);
    }

    public void bind(int position, ReportGroupVo  group)
    {

        titleView.setText(group.getName());

        // The element list must not be null, because `size()` is called on it. An empty list plots
        // nothing.
        List<ReportRlementVo> rlementVos =  group.getRlementArr();
        int rlementCount = rlementVos.size();
        //柱状图数据
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        //x轴坐标列表
        ArrayList<String> labels = new ArrayList<String>();

        List<Integer> colors = new ArrayList<>();

        //转为倒序显示
        List<ReportRlementVo> srcRlmentTempVos = new ArrayList<>();
        // Builds a reversed copy and leaves the group's own list unchanged. For example, [A, B, C]
        // becomes [C, B, A], so C is at x = 0 and A at x = 2.
        for (int i= rlementCount-1; i >= 0; i--){
            srcRlmentTempVos.add(rlementVos.get(i));
        }
        // `rlementCount` stays valid because the reversed copy has the same size.
        rlementVos = srcRlmentTempVos;


        for (int i = 0; i < rlementCount; i++) {

            ReportRlementVo rlt = rlementVos.get(i);

            float val = rlt.getNo();
            // The x value is the index in the reversed list, and the labels are added in the same
            // order, so each bar keeps its own name.
            values.add(new BarEntry(i, val));

            // Concatenating with "" turns a null name into the text "null".
            labels.add(rlt.getName()+"");

            colors.add(ReportListAdapter.COLORS[0]);

        }


        // A new formatter on each bind holds this group's labels, so a reused chart never shows
        // stale names.
        AxisLabelFormatter axisLabelFormatter = new AxisLabelFormatter(labels);
        chart.getXAxis().setValueFormatter(axisLabelFormatter);



        BarDataSet set1;
        set1 = new BarDataSet(values, "");
        set1.setColors(colors);

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // A bar width of 0.9 units leaves a small gap between neighboring bars.
        data.setBarWidth(0.9f);

        chart.setAutoScaleMinMaxEnabled(true);
        chart.setData(data);
        // Redraws with the data set just before it.
        chart.invalidate();

    }


    /**
     * Truncates the value to an int index. Any index outside 0…size-1 gets the empty label "".
     */
    public class AxisLabelFormatter implements IAxisValueFormatter {

        private ArrayList<String> labels = null;

        public AxisLabelFormatter(ArrayList<String> labels){
            this.labels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if((int)value < labels.size() && (int)value >=0)
                return labels.get((int) value);
            else
                return "";
        }
    }



}
