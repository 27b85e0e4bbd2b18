/*
 * Supplies ListView rows for reading plans, each with a name, a range text, an animated percentage
 * and a progress wheel. The adapter keeps its own list, filled by setPlans. getView reuses rows
 * through a ViewHolder stored in the view's tag, so each row's views are looked up and its wheel
 * item created only once, when the row is inflated. Every getView call rewrites the name, range,
 * score and wheel, because a reused row still holds the previous plan's values.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dlazaro66.wheelindicatorview.RunningTextView;
import com.dlazaro66.wheelindicatorview.WheelIndicatorView;
import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadPlanListVo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadPlanAdapter extends BaseAdapter {

    /**
     * setPlans copies into this list rather than keeping the caller's list.
     */
    private List<ReadPlanListVo> plans=new ArrayList<ReadPlanListVo>();

    private Context context;
    public ReadPlanAdapter(Context context)
    {
        this.context= context;
    }

    public ReadPlanListVo getPlan(int pos)
    {
        return this.plans.get(pos);
    }


    /**
     * A null argument is ignored and keeps the current plans; otherwise the list is replaced and
     * the view is told to redraw.
     */
    public void setPlans(List<ReadPlanListVo> plans)
    {
        if(plans != null)
        {
            this.plans.clear();
            this.plans.addAll(plans);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.plans.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getPlan(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(Res.layout.lv_item_readplan, parent,false);
            holder=new ViewHolder(convertView);
            // Runs only on freshly inflated rows, so a reused row is not scaled again.
            AutoUtils.auto(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder = (ViewHolder) convertView.getTag();
        ReadPlanListVo voo=  this.plans.get(position);
        holder.nameText.setText(voo.getName());
        holder.rangeText.setText( voo.getRange()  );
        holder.scoreText.setFormat("##%");
        // The completion ratio is truncated to an int and divided by 100 before playing, so 75.6
        // becomes 0.75. The wheel below gets the untruncated ratio.
        holder.scoreText.playNumber( voo.getWordCount().getCompletionRatio().intValue()/100.0 );

        holder.wheelIndicator.setFilledPercent(voo.getWordCount().getCompletionRatio());
        holder.wheelIndicator.startItemsAnimation();

        return convertView;
    }

    public static class ViewHolder
    {
        public View view;
        public ImageView bookImage;
        public WheelIndicatorView wheelIndicator;
        public RunningTextView scoreText;
        public RelativeLayout processLayout;
        public TextView nameText,rangeText;

        public ViewHolder(View convertView)
        {
            this.view = convertView;
            bookImage = (ImageView) convertView.findViewById(Res.id.iv_book);
            wheelIndicator=convertView.findViewById(Res.id.wheel_indicator_view);
            scoreText=convertView.findViewById(Res.id.rp_socre_txt);
            processLayout = (RelativeLayout) convertView.findViewById(Res.id.layout_process);

            nameText = (TextView) convertView.findViewById(Res.id.tv_book);
            rangeText = (TextView)convertView.findViewById(Res.id.tv_time);

            // One yellow item of weight 1 is added when the holder is built, so recycled rows do
            // not add it again.
            com.dlazaro66.wheelindicatorview.WheelIndicatorItem builder = new com.dlazaro66.wheelindicatorview.WheelIndicatorItem(1f, Color.parseColor("#fed805"));
            wheelIndicator.addWheelIndicatorItem(builder);

        }


    }

}
