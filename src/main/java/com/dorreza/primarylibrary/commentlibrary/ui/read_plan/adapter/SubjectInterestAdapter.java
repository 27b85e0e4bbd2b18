/*
 * Shows selectable interest tags and caps how many can be chosen at maxSelectable, six by default.
 * setInterests keeps the caller's list itself, so toggling selected in onClick changes the
 * caller's objects directly. getView colours each tag by its selected flag and makes the adapter
 * its click listener, with the row position stored in the tag. onClick counts selections through
 * canSelectMore before it allows a new one.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListInterestVo;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class SubjectInterestAdapter extends BaseAdapter implements View.OnClickListener{

    private List<BookListInterestVo> interests=new ArrayList<BookListInterestVo>();


    private Activity activity;

    public int maxSelectable = 6;

    public SubjectInterestAdapter(Activity context)
    {
        this.activity = context;
    }

    public  void setInterests( List<BookListInterestVo> li ){
        if(li != null)
        {
            this.interests= li;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Counts the selected items on each call; with maxSelectable at 6, five selected returns true
     * and six returns false.
     */
    public boolean canSelectMore()
    {
        int selected=0;
        for(int i=0;i<interests.size();i++)
        {
            if(interests.get(i).selected)
            {
                selected++;
            }
        }

        if(selected < maxSelectable)
        {
            return true;
        }

        return  false;

    }

    @Override
    public int getCount() {
        return this.interests.size();
    }

    @Override
    public Object getItem(int position) {
        return this.interests.get(position);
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
           convertView= LayoutInflater.from(activity).inflate(Res.layout.lv_item_subjects_interest,parent,false);
           holder=new ViewHolder();
           holder.textView=convertView.findViewById(Res.id.rb_recomand);
           AutoUtils.auto(convertView);
           convertView.setTag(holder);
       }else{
          holder = (ViewHolder) convertView.getTag();
       }
       BookListInterestVo vo=this.interests.get(position);
       holder.textView.setText(vo.getTitle());

       // The position travels in the view's tag because recycled rows are rebound to other
       // positions; onClick reads it back to find the item.
       holder.textView.setTag(position);
       holder.textView.setOnClickListener(this);

       // Both branches set the colour and background, since a reused row keeps the last style
       // applied to it.
       if(vo.selected)
       {
               holder.textView.setTextColor(activity.getResources().getColor(Res.color.white));
               holder.textView.setBackgroundResource(Res.drawable.btn_yellow_circle);

       }else{
               holder.textView.setTextColor(activity.getResources().getColor(Res.color.gray_1) );
               holder.textView.setBackgroundResource(Res.drawable.btn_shape_grey);
       }

       return convertView;
    }

    @Override
    public void onClick(View v) {
       Integer pos=(Integer)v.getTag();
       BookListInterestVo vo= this.interests.get(pos);

       // The cap applies only when selecting; deselecting always goes through. When the cap is
       // reached, a toast names the limit (最多只能选6条 for the default) and the list is redrawn with
       // no change.
       if(!vo.selected)
       {
          if(!canSelectMore()){
              ToastHelper.showCenterToast("最多只能选"+this.maxSelectable+"条");
              notifyDataSetChanged();
              return;
          }
       }

       vo.selected = !vo.selected;
       notifyDataSetChanged();
    }

    static class ViewHolder
    {
        TextView textView;
    }
}
