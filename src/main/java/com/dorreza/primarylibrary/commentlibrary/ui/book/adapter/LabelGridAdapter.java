/*
 * Fills one category's grid with label cells followed by blank padding cells, showing each label
 * as text, icon or both according to labelSowType. The owning adapter sets the public fields
 * labelSowType and emptyCount before calling setLabels, and the notifyDataSetChanged in setLabels
 * makes the grid redraw using them. Cells past the label list are padding: getLabel returns null
 * for them and getView hides their contents.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.LabelSowTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类标签 网格形式
 */

public class LabelGridAdapter extends BaseAdapter{
    /**
     * Number of blank cells appended after the labels, set by the caller so the last grid row is
     * full.
     */
    public int emptyCount = 0;
    private List<BookLabelVo> labels = new ArrayList<>();
    private Context context;
    /**
     * Compared against LabelSowTypeEnum numbers in getView to decide whether the name, the icon or
     * both are visible.
     */
    public Integer labelSowType;

    public LabelGridAdapter(Context context) {
        this.context = context;
    }

    public BookLabelVo getLabel(int position) {
       // Returns null instead of throwing for padding positions, so callers such as click handlers
       // must check for null.
       return position < labels.size() ? labels.get(position) : null;
    }

    public void setLabels(List<BookLabelVo> labels) {
        // A null list keeps the current labels; the grid is notified either way.
        if (labels != null) {
            this.labels = labels;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, 7 labels with emptyCount 2 give 9 cells.
        return labels.size() + emptyCount;
    }

    @Override
    public Object getItem(int position) {
        return getLabel(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(Res.LayoutResIds.lv_item_sort_subject, viewGroup, false);
            SubjectHolder holder = new SubjectHolder();
            holder.icon = (ImageView)view.findViewById(Res.IdResIds.iv_subject);
            holder.name = (TextView)view.findViewById(Res.IdResIds.tv_subject);
            holder.background = (LinearLayout)view.findViewById(Res.IdResIds.layout_sub_bg);
            com.zhy.autolayout.utils.AutoUtils.auto(view);
            view.setTag(holder);
        }

        SubjectHolder holder = (SubjectHolder) view.getTag();
        // Visibility is set on every bind because a recycled cell may come from a padding slot or
        // from a grid with another show type.
        if(position < labels.size()) {
            BookLabelVo data = labels.get(position);
            holder.name.setText(data.getName());
            UiUtil.loadCoverImage(holder.icon, data.getIconUrl());

            if (labelSowType == LabelSowTypeEnum.WORDS.getNo()) {
                holder.name.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.GONE);
            }
            if (labelSowType == LabelSowTypeEnum.PICTURES.getNo()) {
                holder.name.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
            }
            if (labelSowType == LabelSowTypeEnum.FIGURE_BELOW.getNo()) {
                holder.name.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
            }
        }else{
            // INVISIBLE rather than GONE keeps the padding cell's space, so the last row keeps its
            // full width.
            holder.name.setVisibility(View.INVISIBLE);
            holder.icon.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    static class SubjectHolder {
        ImageView icon;
        TextView name;
        LinearLayout background;
    }
}
