/*
 * Lists report choices, each with a title and a selected or unselected icon taken from the item's
 * selected flag. setItems replaces the list and refreshes, and a null list is accepted and shows
 * as zero rows. getView reuses rows through a ReportViewHolder kept in the view's tag.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res.DrawableResIds;
import com.dorreza.primarylibrary.Res.IdResIds;
import com.dorreza.primarylibrary.Res.LayoutResIds;

import java.util.List;

public class ReportAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stays null until setItems is called. getCount and getItem both check it before use.
     */
    private List<ReadCircleItem> items;

    public ReportAdapter(Context context) {
        this.context = context;
    }

    private void bindReport(ReportViewHolder holder, ReadCircleItem item) {
        // selected true shows the select_true icon, and false shows select_false.
        if (item.selected) {
            holder.statusIcon.setImageResource(DrawableResIds.select_true);
        } else {
            holder.statusIcon.setImageResource(DrawableResIds.select_false);
        }
        // The string concatenation turns the title into text before it is set.
        holder.titleText.setText(item.title+"");
    }

    public void setItems(List<ReadCircleItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items != null ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // Here the row id is the position itself, so row 2 reports id 2.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ReportViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutResIds.lv_item_rc_report, viewGroup, false);
            holder = new ReportViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled row already carries its holder, so no view lookups repeat.
            holder = (ReportViewHolder)view.getTag();
        }
        bindReport(holder, items.get(i));
        return view;
    }

    public class ReportViewHolder {
        public TextView titleText;
        public ImageView statusIcon;

        public ReportViewHolder(View view) {
            titleText = (TextView)view.findViewById(IdResIds.itemReportTxtId);
            statusIcon = (ImageView)view.findViewById(IdResIds.statusImgId);
        }
    }
}
