/*
 * Binds one report group to a row holding a title, a donut pie chart and a legend list. The
 * constructor looks up the child views once, and `bind` rebuilds the slices and a new legend
 * adapter on every call. Slice i and legend row i take the same color, `ReportListAdapter.COLORS[i
 * % length]`, so the chart and the legend stay matched. An empty element list draws a single gray
 * placeholder slice with center text and an empty legend.
 */
package com.valnora.StarPlan.Teacher.ui.statistical.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportRlementVo;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class PieChartPanel {



    public View root;
    public TextView titleView;
    public TextView  channelView;
    public PieChartView pieChart;
    public ListView listView;

    Activity activity ;

    public PieChartPanel(Activity activity, View view)
    {
        this.activity = activity;
        this.root = view;
        titleView = (TextView) root.findViewById(R.id.txt_chart_title);
        channelView = (TextView)root.findViewById(R.id.txt_pc_channel);

        pieChart = (PieChartView) root.findViewById(R.id.chart_pie);

        listView = (ListView) root.findViewById(R.id.list_pc_persent);


    }


    /**
     * `group.getRlementArr()` must not be null, because `size()` is called on it. Each call fully
     * replaces the chart data and the legend, so a recycled row shows only the group passed last.
     */
    public void bind(int position, ReportGroupVo  group)
    {

        // `TextUtils.isEmpty` treats null and "" alike, so a nameless group collapses the title
        // (GONE) rather than leaving a blank line.
        if(!TextUtils.isEmpty(group.getName())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(group.getName());
        }
        else
            titleView.setVisibility(View.GONE);

        // A new adapter on each bind means legend rows never show the items of a group bound
        // earlier to this recycled view.
        final PieLegendAdapter legendAdapter = new PieLegendAdapter();
        listView.setAdapter(legendAdapter);


        List<ReportRlementVo> rlementVos =  group.getRlementArr();
        int rlementCount = rlementVos.size();

        PieChartData data = null;
        List<SliceValue> pieData = new ArrayList<>();

        //如果有数据显示项
        if(rlementCount>0){

            for (int i = 0; i < rlementCount; i++) {

                ReportRlementVo rlementVo = rlementVos.get(i);

                // The proportion becomes the slice weight. The color index wraps, so with 5 colors
                // the sixth element (i = 5) reuses `COLORS[0]`.
                pieData.add(new SliceValue((float)rlementVo.getProportion(),ReportListAdapter.COLORS[i%ReportListAdapter.COLORS.length]));

                // `data` is rebuilt on the growing slice list in every pass. The one left after
                // the loop holds all the slices.
                data = new PieChartData(pieData);

                data.setCenterText1("");

            }

        }else {
            //无数据时，显示灰色占位扇区
            pieData.add(new SliceValue(1f, Color.parseColor("#f2f2f2")));
            data = new PieChartData(pieData);
            data.setCenterText1("暂无数据");
            data.setCenterText1FontSize(15);
            data.setCenterText1Color(Color.parseColor("#c7c7c7"));
        }


        // Both branches assign `data`, so it is non-null here. The center circle makes the donut
        // hole where the center text is drawn.
        data.setHasCenterCircle(true);

        pieChart.setPieChartData(data);


        // `setItems` notifies the adapter, so the legend redraws with exactly the elements that
        // became slices.
        legendAdapter.setItems(rlementVos);

    }

    /**
     * Legend adapter with one row per element. `setItems` keeps the caller's list by reference and
     * replaces the previous one.
     */
    class PieLegendAdapter extends BaseAdapter{

        List<ReportRlementVo> items = new ArrayList<>();

        public void setItems(List<ReportRlementVo> items)
        {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LegendItemHolder holder ;
            // Inflation, holder lookup and `AutoUtils` scaling run only for a new view. Recycled
            // views reuse the holder stored as their tag.
            if(convertView == null)
            {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_list_piechart_p,parent,false);
                holder = new LegendItemHolder(convertView);

                com.zhy.autolayout.utils.AutoUtils.auto(convertView);

                convertView.setTag(holder);

            }else {

                holder = (LegendItemHolder) convertView.getTag();

            }

            holder.bind(position,this.items.get(position));

            return convertView;
        }


        public class LegendItemHolder
        {

            public View root;
            public ImageView colorBlock;
            public TextView titleText;
            public TextView valueText;

            public LegendItemHolder(View view)
            {
                root = view;
                colorBlock = (ImageView) view.findViewById(R.id.img_pc_c);
                titleText = (TextView) view.findViewById(R.id.pc_title);
                valueText = (TextView) view.findViewById(R.id.pc_value);
            }

            /**
             * Uses the same `position % length` index as the slice loop, so the color block
             * matches its slice.
             */
            public void bind(int position,  ReportRlementVo txt)
            {
                colorBlock.setBackgroundColor(ReportListAdapter.COLORS[position % ReportListAdapter.COLORS.length]);
                titleText.setText(txt.getName());
                valueText.setText(txt.getProportionStr());


            }
        }
    }


}
