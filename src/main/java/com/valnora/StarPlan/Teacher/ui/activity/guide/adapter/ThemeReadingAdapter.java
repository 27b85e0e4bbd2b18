/*
 * Shows groups of topics. Each tg_lv_item_topic row holds a group name and a MeasureGridView of
 * topics, run by an inner CommonAdapter that draws chosen topics yellow with white text and the
 * rest grey. Tapping a topic clears the choice flag of every topic in every group and marks the
 * tapped one. When grade is set, the tap also opens TGTopicDetailActivity with the grade as "DATA"
 * and the topic as "ID_LONG", then closes the host. The host sets grade as a public field; without
 * it, a tap only changes the highlight.
 */
package com.valnora.StarPlan.Teacher.ui.activity.guide.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.GradeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeReadingVo;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureGridView;
import com.valnora.StarPlan.Teacher.ui.activity.guide.TGTopicDetailActivity;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.List;

public class ThemeReadingAdapter extends BaseAdapter {

    /**
     * Must be set before a tap can open the detail screen; while it is null, taps only change
     * which topic is highlighted.
     */
    public GradeVo grade;

    private Activity activity;
    private List<ThemeReadingVo> topics;

    public ThemeReadingAdapter(Activity activity){
        topics = new ArrayList<ThemeReadingVo>();
        this.activity = activity;
    }

    public ThemeReadingVo getTopic(int index){
        return topics.get(index);
    }

    /**
     * Walks every topic of every group so that no topic stays chosen, then redraws all rows.
     */
    public void clearChoices(){
        for(ThemeReadingVo trv:topics){
            for(GenericListVo glv:trv.getThemeArr()){
                glv.setChoosed(false);
            }
        }

        notifyDataSetChanged();
    }

    public void setTopics(List<ThemeReadingVo> data){
        if(data!=null){
            topics = data;

            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return getTopic(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TopicViewHolder holder = null;

        if(convertView == null){

            convertView = LayoutInflater.from(activity).inflate(R.layout.tg_lv_item_topic,parent,false);
            holder = new TopicViewHolder(convertView);
            com.zhy.autolayout.utils.AutoUtils.auto(convertView);
            convertView.setTag(holder);
        }else {
            holder = (TopicViewHolder)convertView.getTag();
        }

        holder.bind(topics.get(position));

        return convertView;
    }

    class TopicViewHolder {

        public View itemView;
        public TextView classText;
        public MeasureGridView topicGrid;
        /**
         * Each holder has its own grid adapter, created without data; bind gives it the group's
         * topics whenever the row is reused.
         */
        CommonAdapter<GenericListVo> topicAdapter;

        public TopicViewHolder(View itemView) {

            this.itemView = itemView;

            classText = (TextView) itemView.findViewById(R.id.tg_lv_topic_class);
            topicGrid = (MeasureGridView) itemView.findViewById(R.id.tg_gv_topics);

            topicAdapter = new CommonAdapter<GenericListVo>(activity,null,R.layout.tg_lv_item_topic_item) {
                @Override
                protected void convert(ViewHolder viewHolder, GenericListVo item) {
                    TextView nameText = (TextView) viewHolder.getView(R.id.tg_lv_topic_name);

                    nameText.setText(item.getName());
                    if(item.isChoosed()){
                        nameText.setBackgroundResource(R.drawable.btn_yellow_circle);
                        nameText.setTextColor(activity.getResources().getColor(R.color.white));
                    }else {
                        nameText.setBackgroundResource(R.drawable.shape_btn_grey_boder2);
                        nameText.setTextColor(activity.getResources().getColor(R.color.gray_2));
                    }

                }
            };

            topicGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Clearing before marking leaves only the tapped topic chosen: tapping a topic
                    // in one group unmarks any topic chosen in another.
                    clearChoices();

                    // The item is read from this row's grid adapter, so it belongs to the group
                    // bound to the row at the time of the tap.
                    GenericListVo topic = (GenericListVo) topicAdapter.getItem(position);
                    topic.setChoosed(true);
                    topicAdapter.notifyDataSetChanged();

                    if(grade!=null){
                        Intent intent = new Intent(activity,TGTopicDetailActivity.class);
                        intent.putExtra("DATA",grade);
                        intent.putExtra("ID_LONG",topic);
                        activity.startActivity(intent);
                        // The host finishes, so going back from the detail screen does not return
                        // to this topic list.
                        activity.finish();
                    }
                }
            });

            topicGrid.setAdapter(topicAdapter);
        }

        public void bind(ThemeReadingVo data){

            classText.setText(data.getName());
            // Handing over the group's topic list rebinds the grid to the group this row now
            // shows.
            topicAdapter.setData(data.getThemeArr());
        }

    }
}
