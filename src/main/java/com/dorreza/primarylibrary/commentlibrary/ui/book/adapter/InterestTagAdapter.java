/*
 * Shows the tags of one group as toggle buttons, keeping a holder in each recycled view's tag. A
 * tap flips the tapped tag's isSelect flag. If that would select a new tag while the parent
 * InterestTagGroupAdapter reports the limit is reached across all groups, a toast with the
 * parent's maxSelect is shown instead. Selected tags get white text on a yellow background and the
 * rest get grey.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelVo;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class InterestTagAdapter extends BaseAdapter implements View.OnClickListener {
    private Activity activity;
    /**
     * Never null, because it starts empty and setTags ignores null, so getCount can use it
     * directly.
     */
    private List<BookLabelVo> tags;
    /**
     * Shared parent that counts selections across every group, so the limit spans all groups
     * rather than this one alone.
     */
    InterestTagGroupAdapter parentAdapter;

    public InterestTagAdapter(Activity context, InterestTagGroupAdapter parent) {
        activity = context;
        tags = new ArrayList<>();
        parentAdapter = parent;
    }

    public void setTags(List<BookLabelVo> data) {
        if(data != null){
            // Keeps the caller's list, so flipping isSelect here changes the same objects the
            // parent counts and reports.
            tags = data;
            this.notifyDataSetChanged();
        }
    }

    static class InterestTagHolder{
        TextView tagText;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int i) {
        return tags.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null){
            view = LayoutInflater.from(activity).inflate(Res.LayoutResIds.lv_item_subjects_interest, viewGroup, false);
            InterestTagHolder holder = new InterestTagHolder();
            holder.tagText = (TextView) view.findViewById(Res.IdResIds.rb_recomand);

            AutoUtils.auto(view);
            view.setTag(holder);
        }
        InterestTagHolder holder = (InterestTagHolder) view.getTag();
        BookLabelVo tag = tags.get(i);
        holder.tagText.setText(tag.getName());
        // Stores the position on the button so onClick can find its tag. It is set again on every
        // bind because the view may be recycled to another position.
        holder.tagText.setTag(i);
        holder.tagText.setOnClickListener(this);

        if(tag.isSelect){
            holder.tagText.setTextColor(activity.getResources().getColor(Res.ColorResIds.white));
            holder.tagText.setBackgroundResource(Res.DrawableResIds.btn_yellow_circle);
        }
        else{
            holder.tagText.setTextColor(activity.getResources().getColor(Res.ColorResIds.gray_1));
            holder.tagText.setBackgroundResource(Res.DrawableResIds.btn_shape_grey);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // Example with maxSelect 6 and six tags selected across all groups: tapping an unselected
        // tag only shows the toast, while tapping a selected one clears it and leaves five.
        int i = (int)view.getTag();
        BookLabelVo tag = tags.get(i);
        if(!tag.isSelect && !parentAdapter.canSelectMore()){
            ToastHelper.showCenterToast("最多只能选"+parentAdapter.maxSelect+"条");
        }
        else {
            tag.isSelect = !tag.isSelect;
        }

        // Redraws this group so the tapped button's colours follow its new state.
        this.notifyDataSetChanged();
    }
}
