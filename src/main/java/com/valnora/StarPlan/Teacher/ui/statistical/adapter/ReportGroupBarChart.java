/*
 * Draws one report group as a static vertical bar chart: one bar per element, with height
 * `getNo()` and the element's name as its x label. The constructor configures the chart once,
 * hiding the y axes, legend and description and turning touch off. `bind` replaces the data and
 * the label formatter on each call. `AxisLabelFormatter` maps each bar's integer x position back
 * to its name.
 */
package com.valnora.StarPlan.Teacher.ui.statistical.adapter;

import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportRlementVo;
import com.github.mikephil.charting.charts.BarChart;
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

public class ReportGroupBarChart {



    public View root;
    public TextView titleView;
    public BarChart chart;

    public ReportGroupBarChart(View view)
    {
        this.root = view;

        titleView = (TextView) root.findViewById(R.id.txt_chart_title);

        chart = (BarChart) root.findViewById(R.id.chart);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.setHighlightPerTapEnabled(false);

        chart.getDescription().setEnabled(false);

        // With touch and per-tap highlight off the chart is display only. The zoom switches just
        // below stay off as well.
        chart.setTouchEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Granularity 1 keeps labels on whole x values, matching bar positions 0, 1, 2, …. The
        // label count limits how many names are drawn along the axis.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);

        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);

        chart.getLegend().setEnabled(false);
    }

    public void bind(int position, ReportGroupVo  group)
    {

        titleView.setText(group.getName());

        // The element list must not be null, because `size()` is called on it. An empty list gives
        // an empty data set.
        List<ReportRlementVo> rlementVos =  group.getRlementArr();
        int rlementCount = rlementVos.size();
        //柱状图数据
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        //x轴坐标列表
        ArrayList<String> labels = new ArrayList<String>();

        List<Integer> colors = new ArrayList<>();

        for (int i = 0; i < rlementCount; i++) {

            ReportRlementVo rlt = rlementVos.get(i);

            float val = rlt.getNo();
            // The x value is the list index, which is what the formatter uses to look the name
            // back up.
            values.add(new BarEntry(i, val));

            // Concatenating with "" turns a null name into the text "null" rather than failing.
            labels.add(rlt.getName()+"");

            // Every bar takes the first palette color.
            colors.add(ReportListAdapter.COLORS[0]);

        }
        // A new formatter on each bind holds this group's labels, so a recycled chart never shows
        // the names of the previous group.
        AxisLabelFormatter axisLabelFormatter = new AxisLabelFormatter(labels);
        chart.getXAxis().setValueFormatter(axisLabelFormatter);



        BarDataSet set1;
        set1 = new BarDataSet(values, "");
        set1.setColors(colors);

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // A bar width of 0.9 x-units leaves a 0.1 gap between neighboring bars.
        data.setBarWidth(0.9f);

        chart.setAutoScaleMinMaxEnabled(true);
        chart.setData(data);
        // Forces a redraw with the data set just before it.
        chart.invalidate();

    }


    /**
     * Maps an x value to its label by truncating it to an int. Inside the list, 2.0 gives
     * `labels[2]`; with three labels, 3.0 or -1.0 gives "".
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
