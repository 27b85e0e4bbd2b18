/*
 * Adapter for the theme book lists on TGTopicDetailActivity. Each tg_lv_item_topic_detail row
 * shows a title, the grade type name, the book count and a remark, plus a status button that
 * toggles the list's isChoose flag. The toggle writes straight into the ThemeBookListVo, redraws
 * the rows and calls updateChooseCount on the host. The adapter must therefore be built with a
 * TGTopicDetailActivity.
 */
package com.valnora.StarPlan.Teacher.ui.activity.guide.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeBookListVo;
import com.valnora.StarPlan.Teacher.ui.activity.guide.TGTopicDetailActivity;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.List;

public class ThemeBookAdapter extends BaseAdapter {

    private Activity activity;
    private List<ThemeBookListVo> books;

    public ThemeBookAdapter(Activity activity){
        // Starts with an empty list, so the list view is empty until the theme book reply arrives.
        books = new ArrayList<ThemeBookListVo>();
        this.activity = activity;
    }

    public ThemeBookListVo getThemeBook(int index){
        return books.get(index);
    }


    public void setThemeBooks(List<ThemeBookListVo> data){
        // A null argument keeps the current list; otherwise the given list is held by reference,
        // which lets the host read back the flags toggled here.
        if(data!=null){
            books = data;

            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        return getThemeBook(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ThemeBookViewHolder holder = null;

        if(convertView == null){

            convertView = LayoutInflater.from(activity).inflate(R.layout.tg_lv_item_topic_detail,parent,false);
            holder = new ThemeBookViewHolder(convertView);
            com.zhy.autolayout.utils.AutoUtils.auto(convertView);
            convertView.setTag(holder);
        }else {
            holder =(ThemeBookViewHolder)convertView.getTag();
        }

        holder.bind(books.get(position));

        return convertView;
    }

    class ThemeBookViewHolder implements View.OnClickListener{

        public View itemView;
        public TextView titleText;
        public Button statusButton;
        public TextView infoText;
        public TextView detailText;

        public ThemeBookViewHolder(View itemView) {

            this.itemView = itemView;

            titleText = (TextView) itemView.findViewById(R.id.tg_tv_topic_name);
            statusButton = (Button) itemView.findViewById(R.id.tg_btn_status);
            infoText = (TextView) itemView.findViewById(R.id.tg_tv_topic_info);
            detailText = (TextView) itemView.findViewById(R.id.tg_tv_topic_detail);

            statusButton.setOnClickListener(this);

        }

        public void bind(ThemeBookListVo data){

            titleText.setText(data.getTitle());
            // The info line combines the grade type name with the recommended book count.
            infoText.setText("适合年级："+data.getGradeTypeName()+"  推荐图书："+data.getBookNo()+"本");
            detailText.setText(data.getRemark());

            // A chosen list shows a red button for withdrawing the choice, and an unchosen one
            // shows a blue button for choosing it.
            if(data.isChoose){
                statusButton.setText("撤销");
                statusButton.setBackgroundResource(R.drawable.btn_red_circle);
            }else {
                statusButton.setText("选中");
                statusButton.setBackgroundResource(R.drawable.btn_blue_circle);
            }

            // The tag holds the bound item, so the click handler, set once per row, acts on
            // whichever list the row shows now.
            statusButton.setTag(data);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tg_btn_status:
                    ThemeBookListVo tl = (ThemeBookListVo)v.getTag();
                    // Flips the flag on the shared object; the host's themeBooks sees the change
                    // because both hold the same list.
                    tl.isChoose = !tl.isChoose;
                    // After the redraw the host recounts its choices, and the cast requires the
                    // host to be a TGTopicDetailActivity.
                    notifyDataSetChanged();
                    ((TGTopicDetailActivity)activity).updateChooseCount();
                    break;
            }
        }
    }
}
