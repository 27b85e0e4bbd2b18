/*
 * Lists reading themes, each row showing a title, the number of recommended books and a remark.
 * getView inflates a row once and keeps a ThemeBookHolder as its tag. On every call, including for
 * recycled rows, it binds that row's ThemeBookListVo through the holder.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeBookListVo;

import java.util.ArrayList;
import java.util.List;

public class ThemeBookAdapter extends BaseAdapter {

    private Activity activity;
    private List<ThemeBookListVo> items = new ArrayList<>();

    public ThemeBookAdapter(Activity activity) {
        this.activity = activity;
    }

    public ThemeBookListVo getThemeBook(int position) {
        return items.get(position);
    }
    /**
     * The given list is kept by reference, not copied; a null list is ignored and the current rows
     * stay.
     */
    public void setItems(List<ThemeBookListVo> lists) {
        if(lists != null) {
            this.items = lists;
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getThemeBook(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
              ThemeBookHolder holder;
              if(convertView == null){
                  convertView = LayoutInflater.from(activity).inflate(R.layout.rd_lv_item_recommend,parent,false);
                  holder = new ThemeBookHolder(convertView);
                  // Applies the AutoLayout size adjustment once, when the row is inflated.
                  com.zhy.autolayout.utils.AutoUtils.auto(convertView);
                  convertView.setTag(holder);
              }else {
                  holder = (ThemeBookHolder) convertView.getTag();
              }
              ThemeBookListVo vo = items.get(position);
              holder.bind(vo);
        return convertView;
    }
    /**
     * Holds the three text views that are looked up once per inflated row, so bind avoids repeated
     * findViewById calls.
     */
    class ThemeBookHolder {
        public View itemView;
        public TextView nameView;
        public TextView infoView;
        public TextView detailView;
        public ThemeBookHolder(View view) {

            itemView = view;
            nameView = (TextView) view.findViewById(R.id.tg_tv_topic_name);
            infoView = (TextView) view.findViewById(R.id.tg_tv_topic_info);
            detailView = (TextView) view.findViewById(R.id.tg_tv_topic_detail);
        }
        public void bind(ThemeBookListVo vo) {
            nameView.setText(vo.getTitle());
            // Builds the count line from the book number; for example, 5 gives "推荐图书：5本".
            infoView.setText("推荐图书："+vo.getBookNo()+"本");
            detailView.setText(vo.getRemark());
        }
    }
}
