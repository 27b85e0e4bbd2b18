/*
 * Shows a report's groups one at a time as a donut pie chart with a legend, under a channel label
 * that opens a dropdown of group names. `bind` resets the row, creates a legend adapter and draws
 * group 0 through `showGroup`. A click on the label builds a `ListPopupMenu` of the group names,
 * and the picked position goes straight back to `showGroup` as a group index, so the name list
 * must keep `getGroupArr()` order. The click listener keeps the report and the legend adapter, so
 * a later pick redraws the same chart and legend. Slice and legend row i both use
 * `ReportListAdapter.COLORS[i % length]`.
 */
package com.valnora.StarPlan.Teacher.ui.statistical.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportRlementVo;
import com.dorreza.primarylibrary.commentlibrary.widget.ListPopupMenu;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class PieChartWithChannels {



    public View root;
    public TextView titleView;
    public TextView  channelView;
    public PieChartView pieChart;
    public ListView listView;

    Activity activity ;

    public PieChartWithChannels(Activity activity, View view)
    {
        this.activity = activity;
        this.root = view;
        titleView = (TextView) root.findViewById(R.id.txt_chart_title);
        channelView = (TextView)root.findViewById(R.id.txt_pc_channel);

        pieChart = (PieChartView) root.findViewById(R.id.chart_pie);

        listView = (ListView) root.findViewById(R.id.list_pc_persent);


    }


    /**
     * Draws group index. A null or empty group list has no group to name, so the empty element
     * list below draws the gray placeholder and an empty legend.
     */
    private void showGroup(PieLegendAdapter legendAdapter, ReportListVo listVo, int index)
    {

        List<ReportRlementVo> rlementVos = new ArrayList<>();
        // An index past the end leaves `rlementVos` empty, so the placeholder is drawn and the
        // channel text is left unchanged. A group whose element list is null would throw at
        // `size()` below.
        if(listVo.getGroupArr() != null && index < listVo.getGroupArr().size()) {

            ReportGroupVo groupVo = listVo.getGroupArr().get(index);

            // After a popup pick the label shows the chosen group's name, which tells the user
            // which group the chart displays.
            channelView.setText(groupVo.getName());
            rlementVos = groupVo.getRlementArr();
        }
        int rlementCount = rlementVos.size();

        PieChartData data = null;
        List<SliceValue> pieData = new ArrayList<>();

        //如果有数据显示项
        if(rlementCount>0){

            for (int i = 0; i < rlementCount; i++) {

                ReportRlementVo rlementVo = rlementVos.get(i);

                pieData.add(new SliceValue((float)rlementVo.getProportion(),ReportListAdapter.COLORS[i%ReportListAdapter.COLORS.length]));

                // Rebuilt on the growing list in every pass. The object left after the loop holds
                // every slice.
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


        // Both branches assign `data`, so it is non-null here. The center circle is the hole that
        // carries the "no data" text.
        data.setHasCenterCircle(true);

        pieChart.setPieChartData(data);


        // The legend gets the same list as the chart, which is an empty list when no group was
        // found.
        legendAdapter.setItems(rlementVos);
    }


    public void bind(int position, ReportListVo  listVo)
    {
        titleView.setText(listVo.getName());
        // A recycled row keeps no channel text or picker from the previous report.
        channelView.setText("");
        channelView.setOnClickListener(null);

        // `final` so the click listener below can capture it. Later picks then redraw into this
        // same legend.
        final PieLegendAdapter legendAdapter = new PieLegendAdapter();
        listView.setAdapter(legendAdapter);

        //默认显示第一个
        showGroup(legendAdapter,listVo,0);

        // With a null group list the title, an empty legend and the gray placeholder are shown,
        // and no click listener is set.
        if(listVo.getGroupArr() == null)
            return;

        // Names are collected in list order, so popup position i maps to group i. For example,
        // with groups [A, B, C], picking the second entry calls `showGroup` with index 1 and draws
        // B.
        final List<ReportGroupVo> groupVos = listVo.getGroupArr();

        final ArrayList<String> names = new ArrayList<>();
        for (ReportGroupVo group : groupVos){

            names.add(group.getName());
        }

        // `final` alias lets the anonymous listener capture the report it was bound with.
        final ReportListVo data = listVo;

        channelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new popup is built on each click and sized from the label: its width, and five
                // times its height.
                final ListPopupMenu popup = new ListPopupMenu(activity, v.getWidth(),v.getHeight()*5);
                popup.setItems(names);

                // A pick redraws the chosen group into the same chart and legend, then closes the
                // popup.
                popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                         showGroup(legendAdapter,data,position);

                        popup.dismiss();
                    }
                });

                // The dropdown opens anchored to the clicked channel label.
                popup.showDropDown(v);


            }
        });

    }


    /**
     * Legend rows for the group on display. `setItems` swaps the list by reference and notifies
     * the adapter, which is how each `showGroup` call refreshes the legend.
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
            // Only a new view is inflated, wrapped in a holder and scaled by `AutoUtils`. A
            // recycled view reuses the holder stored as its tag.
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
             * The same `position % length` index as the slice loop keeps each color block matched
             * to its slice.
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
