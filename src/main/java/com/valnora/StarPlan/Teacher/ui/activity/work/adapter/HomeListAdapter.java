/*
 * Feeds a ListView with HomeVo rows and picks one of four card holders for each row from that
 * row's list type. setItems swaps the backing list and refreshes the view. getView inflates a
 * layout and builds a holder only when the ListView has no recycled view, stores the holder as the
 * view's tag, and reads it back from the tag on reuse before binding the row's HomeVo. Any other
 * list type gets a blank View with no holder, and nothing is bound to it.
 */
package com.valnora.StarPlan.Teacher.ui.activity.work.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TListTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.AdvertHolder;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师端首页列表
 */

public class HomeListAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 before setItems is called; setItems replaces the
     * reference rather than copying elements.
     */
    private List<HomeVo> items = new ArrayList<HomeVo>();

    private Activity activity;
    public HomeListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 获取指定位置的数据
     */
    public  HomeVo getHomeVo(int position){
        // A position outside 0..size-1 throws IndexOutOfBoundsException from the list.
        return  items.get(position);
    }

    /**
     * 设置数据源
     * items
     */
    public void setItems(List<HomeVo> items) {
        // A null argument is ignored: the previous list stays and the view is not refreshed.
        if(items!=null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * 获取个数
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * 获取内容
     */
    @Override
    public Object getItem(int position) {
        return getHomeVo(position);
    }

    /**
     * 获取数据源ID
     */
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot rather than a particular HomeVo
        // once setItems changes the list.
        return position;
    }




    @Override
    public int getViewTypeCount() {
        // ListView requires every getItemViewType result to fall in 0..5, so row list types must
        // stay within 1..6.
        return 6;
    }


    /**
     * 列表类型从1开始，视图类型从0开始
     * */
    @Override
    public int getItemViewType(int position) {
        // Example: list type 1 gives view type 0 and list type 6 gives 5; a list type of 0 would
        // give -1, which is outside the declared range.
        return items.get(position).getListType()-1;
    }

    /**
     * 返回item
     * */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        // Adding 1 back turns the view type into the list type, so the branches below compare it
        // with TListTypeEnum numbers directly.
        viewType  = viewType + 1;
        HomeworkCardHolder holder = null;
        HomeThemeHolder holder2 = null;
        AdvertHolder advertHolder = null;
        ReadingReportCardHolder studentReadingReportHolder = null;


        // convertView is null when the ListView has no recycled view of this view type, so a new
        // layout and holder must be made and kept in the tag.
        if(convertView==null){
            LayoutInflater inflater = LayoutInflater.from(activity);
            if (viewType == TListTypeEnum.ADVERT_LIST.getNo()){
                convertView = inflater.inflate(R.layout.lv_item_rd_home_ad,parent,false);
                advertHolder = new AdvertHolder(convertView, activity);
                com.zhy.autolayout.utils.AutoUtils.auto(convertView);
                convertView.setTag(advertHolder);
            }else if(viewType == TListTypeEnum.TRAINING_LIST.getNo()){
                convertView = inflater.inflate(R.layout.lv_item_rd_home_work_v3,parent,false);
                holder = new HomeworkCardHolder(convertView, activity);
                com.zhy.autolayout.utils.AutoUtils.auto(convertView);
                convertView.setTag(holder);
            }else if(viewType == TListTypeEnum.THEME_LIST.getNo()){
                // Theme and reading-report cards inflate the same layout as training cards but use
                // different holders; their distinct view types keep recycled views apart, so the
                // tag cast on reuse gets the right holder class.
                convertView = inflater.inflate(R.layout.lv_item_rd_home_work_v3,parent,false);
                holder2 = new HomeThemeHolder(convertView, activity);
                com.zhy.autolayout.utils.AutoUtils.auto(convertView);
                convertView.setTag(holder2);
            }else if(viewType == TListTypeEnum.STUDENT_READING_REPORT.getNo()){
                convertView = inflater.inflate(R.layout.lv_item_rd_home_work_v3,parent,false);
                studentReadingReportHolder = new ReadingReportCardHolder(convertView, activity);
                com.zhy.autolayout.utils.AutoUtils.auto(convertView);
                convertView.setTag(studentReadingReportHolder);
            }else {
                // For an unrecognised type the blank View has no tag, and no branch below reads or
                // binds it.
                convertView = new View(activity);
            }
        }else{
            // Each cast trusts the ListView to return only a view first created for the same view
            // type, so the tag holds the matching holder.
            if (viewType == TListTypeEnum.ADVERT_LIST.getNo()){
                advertHolder = (AdvertHolder) convertView.getTag();
            }
            if(viewType == TListTypeEnum.TRAINING_LIST.getNo()){
                holder = (HomeworkCardHolder) convertView.getTag();
            }
            if(viewType == TListTypeEnum.THEME_LIST.getNo()){
                holder2 = (HomeThemeHolder) convertView.getTag();
            }
            if(viewType == TListTypeEnum.STUDENT_READING_REPORT.getNo()){
                studentReadingReportHolder = (ReadingReportCardHolder) convertView.getTag();
            }

        }

        HomeVo vo = items.get(position);

        // Only the holder for this row's type was assigned, so exactly one bind runs, or none for
        // an unknown type.
        if (viewType == TListTypeEnum.ADVERT_LIST.getNo()){
            advertHolder.bind(position, vo);
        }
        if(viewType == TListTypeEnum.TRAINING_LIST.getNo()){
            holder.bind(position, vo);
        }
        if(viewType == TListTypeEnum.THEME_LIST.getNo()){
            holder2.bind(position, vo);
        }
        if(viewType == TListTypeEnum.STUDENT_READING_REPORT.getNo()){
            studentReadingReportHolder.bind(position, vo);
        }
        return convertView;

    }
}
