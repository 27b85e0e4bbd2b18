/*
 * Plots the first group of a report as a vertical bar chart, with bar height `getNo()` and the
 * element names as x labels. The first bar gets a bright color and the rest a pale one, both
 * chosen by the row's position. The report's `isAnimaed` flag makes the grow-in animation play
 * only on the first bind of each report. A report with no groups clears the chart.
 */
package com.valnora.StarPlan.Teacher.ui.statistical.adapter;

import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportListVo;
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

public class ReportListBarChart {



    public View root;
    public TextView titleView;
    public BarChart chart;

    public ReportListBarChart(View view)
    {
        this.root = view;

        titleView = (TextView) root.findViewById(R.id.txt_chart_title);

        chart = (BarChart) root.findViewById(R.id.chart);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        // Touch is left at the chart's default here; only double-tap and pinch zoom are turned
        // off.
        chart.getDescription().setEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);

        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);

        chart.getLegend().setEnabled(false);

    }

    /**
     * Only the first group is plotted. With a null or empty group list the title is updated and
     * the chart is cleared.
     */
    public void bind(int position, ReportListVo  vo)
    {

        titleView.setText(vo.getName());

        //单层柱状图
        if(vo.getGroupArr() == null || vo.getGroupArr().size()<=0) {
            // Clearing removes the bars of the previous report, so a recycled row shows an empty
            // chart.
            chart.clear();
            return;
        }

        //取出第一个柱状图，用做数据显示
        ReportGroupVo group =  vo.getGroupArr().get(0);

        // The first group's element list must not be null, because `size()` is called on it.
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
            // The x value is the list index, matched by the formatter's label lookup.
            values.add(new BarEntry(i, val));

            // Concatenating with "" turns a null name into the text "null".
            labels.add(rlt.getName()+"");

            // Both palettes are indexed by row position, not bar index. If each had 4 colors, row
            // 5 would use index 1 for its bright first bar and for all its pale bars.
            if(i == 0) {
                //第一根柱子用亮色
                colors.add(ReportListAdapter.BRIGHT_COLORS[position % ReportListAdapter.BRIGHT_COLORS.length]);
            } else {
                //其余柱子用淡色
                colors.add(ReportListAdapter.PALE_COLORS[position % ReportListAdapter.PALE_COLORS.length]);
            }

        }
        // A new formatter on each bind holds this report's labels, so stale names never show.
        AxisLabelFormatter axisLabelFormatter = new AxisLabelFormatter(labels);
        chart.getXAxis().setValueFormatter(axisLabelFormatter);



        BarDataSet set1;
        set1 = new BarDataSet(values, "");
        set1.setColors(colors);

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.9f);

        chart.setAutoScaleMinMaxEnabled(true);
        chart.setData(data);
        // Redraws at once with the data set just before it.
        chart.invalidate();

        //只执行一次动画
        if(!vo.isAnimaed) {
            chart.animateY(2000);
            vo.isAnimaed = true;
        }

    }


    /**
     * Truncates the value to an int index. Any index outside the label list gets "".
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
