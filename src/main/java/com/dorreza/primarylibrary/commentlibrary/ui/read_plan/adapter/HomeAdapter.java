/*
 * Feeds a ListView with HomeVo rows of several kinds, each drawn by its own holder class. setItems
 * swaps in a new list and asks the list to redraw. getItemViewType turns each row's one-based list
 * type into a zero-based view type, so the ListView recycles views only among rows of the same
 * kind. getView inflates the layout and holder for that kind on first use, stores the holder as
 * the view's tag, and then binds the row through it. Each holder is built from the root view and
 * the activity and is filled through bind(position, item).
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ListTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Starts empty, so getCount returns zero before setItems is called.
     */
    private  List<HomeVo> items = new ArrayList<HomeVo>();
    public HomeAdapter(Activity activity) {
        this.activity = activity;
    }

    public HomeVo getHomeVo(int index) {
        return items.get(index);
    }
    /**
     * A null list is ignored and leaves the current rows unchanged. Otherwise the reference is
     * kept rather than copied, so later changes to the caller's list show here on the next redraw.
     */
    public void setItems(List<HomeVo> list) {
        if(list != null) {
            this.items = list;
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getHomeVo(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Eight view types match the cut-off in getItemViewType: list types 1 to 8 map to view types 0
     * to 7.
     */
    @Override
    public int getViewTypeCount() {
        return  8;
    }


    @Override
    public int getItemViewType(int position) {
         // List types are one-based and view types zero-based, so one is subtracted; for example,
         // list type 3 gives view type 2.
         int listType = items.get(position).getListType() - 1;
         // Only the upper end is checked: list type 0 also gives -1, and lower list types give
         // smaller negatives.
         return listType >= 8 ? -1 : listType;   //-1表示错误的listType
    }

    /**
     *  主要View中有多种ViewType类别,
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
           ProjectHolder projectHolder = null;
           ReadPlanHolder readPlanHolder = null;
           AdvertHolder advertHolder = null;
           SubjectThemeHolder subjectThemeHolder = null;
           ReadingActivityHolder readingActivityHolder = null;
           WorkHolder workHolder = null;
           // Adding one back recovers the list type for comparison with the ListTypeEnum numbers;
           // a row whose view type came out as -1 gets 0 here.
           int listType = getItemViewType(position) + 1;
           View root = null;
           // With no recycled view, the layout and holder for this kind are made once, and the
           // holder is kept as the tag so later calls skip inflation and view lookups.
           if(convertView == null) {
               if(listType == ListTypeEnum.ADVERT_LIST.getNo()) {
                   root = LayoutInflater.from(activity).inflate(R.layout.lv_item_rd_home_ad, parent, false);
                   advertHolder = new AdvertHolder(root,activity);
                   // Applies the AutoLayout size adjustment to the new view tree once, at
                   // inflation, so recycled views are not adjusted again.
                   com.zhy.autolayout.utils.AutoUtils.auto(root);
                   root.setTag(advertHolder);
               } else if(listType == ListTypeEnum.PLAN_LIST.getNo()) {
                   root = LayoutInflater.from(activity).inflate(R.layout.lv_item_rd_home_readplan, parent, false);
                   readPlanHolder = new ReadPlanHolder(root,activity);
                   com.zhy.autolayout.utils.AutoUtils.auto(root);
                   root.setTag(readPlanHolder);
               } else if(listType == 2 || listType == 3) {
                   root = LayoutInflater.from(activity).inflate(R.layout.lv_item_rd_home_work, parent, false);
                   workHolder = new WorkHolder(root,activity);
                   com.zhy.autolayout.utils.AutoUtils.auto(root);
                   root.setTag(workHolder);
                }else if(listType ==  ListTypeEnum.READING_ACTIVITY_LIST.getNo()) {
                   root = LayoutInflater.from(activity).inflate(R.layout.lv_item_rd_home_reading_ac, parent, false);
                   readingActivityHolder = new ReadingActivityHolder(root,activity);
                   com.zhy.autolayout.utils.AutoUtils.auto(root);
                   root.setTag(readingActivityHolder);
               }else if(listType == ListTypeEnum.PROJECT_LIST.getNo()) {
                   root = LayoutInflater.from(activity).inflate(R.layout.lv_item_rd_home_project, parent, false);
                   projectHolder = new ProjectHolder(root,activity);
                   com.zhy.autolayout.utils.AutoUtils.auto(root);
                   root.setTag(projectHolder);
               } else if(listType == ListTypeEnum.SUBJECT_THEME.getNo()){
                   root = LayoutInflater.from(activity).inflate(R.layout.lv_item_rd_home_subject_theme, parent, false);
                   subjectThemeHolder = new SubjectThemeHolder(root,activity);
                   com.zhy.autolayout.utils.AutoUtils.auto(root);
                   root.setTag(subjectThemeHolder);
               }else {
                   // Any other list type gets a bare View with no tag and no holder, so nothing is
                   // bound below and the row stays empty.
                   root = new View(activity);
               }
           } else {
               if(listType == ListTypeEnum.ADVERT_LIST.getNo()) {
                   advertHolder = (AdvertHolder) convertView.getTag();
               }
               if(listType == ListTypeEnum.PLAN_LIST.getNo()) {
                   readPlanHolder = (ReadPlanHolder) convertView.getTag();
               }
               if(listType == 2 || listType == 3) {
                   workHolder = (WorkHolder) convertView.getTag();
               }
               if(listType == ListTypeEnum.PROJECT_LIST.getNo()) {
                   projectHolder = (ProjectHolder) convertView.getTag();
               }
               if(listType ==  ListTypeEnum.READING_ACTIVITY_LIST.getNo()) {
                   readingActivityHolder = (ReadingActivityHolder) convertView.getTag();
               }
               if(listType == ListTypeEnum.SUBJECT_THEME.getNo()) {
                   subjectThemeHolder = (SubjectThemeHolder) convertView.getTag();
               }
               root = convertView;
           }
           // These checks mirror the branches above, so each bind call goes to the one holder that
           // was set for this list type.
           HomeVo item = (HomeVo) items.get(position);
           if(listType == ListTypeEnum.ADVERT_LIST.getNo()) {
               advertHolder.bind(position,item);
           }
           if(listType == ListTypeEnum.PLAN_LIST.getNo()) {
               readPlanHolder.bind(position,item);
           }
           if(listType == 2 || listType == 3) {
               workHolder.bind(position,item);
           }
           if(listType == ListTypeEnum.PROJECT_LIST.getNo()) {
               projectHolder.bind(position,item);
           }
           if(listType ==  ListTypeEnum.READING_ACTIVITY_LIST.getNo()) {
               readingActivityHolder.bind(position,item);
           }
           if(listType == ListTypeEnum.SUBJECT_THEME.getNo()) {
               subjectThemeHolder.bind(position,item);
           }
        return root;
    }

}
