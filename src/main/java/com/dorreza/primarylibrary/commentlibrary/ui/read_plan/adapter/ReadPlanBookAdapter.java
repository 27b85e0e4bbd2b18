/*
 * Shows the books chosen for a reading plan, each row with cover, name, author and difficulty
 * figure, plus an undo button on rows marked as chosen. setItems copies the given books into the
 * adapter's own list. getView reuses one holder per row view and tags the undo button with that
 * row's book, so the single onClick handler knows which book to drop from ReadPlanSelection before
 * redrawing.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.ReadPlanSelection;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class ReadPlanBookAdapter  extends BaseAdapter implements View.OnClickListener{

    private  Context context;
    /**
     * The same list instance is kept for the adapter's life; setItems clears and refills it, so
     * later changes to the caller's list do not reach the adapter.
     */
    private List<RPBookListVo> items = new ArrayList<RPBookListVo>();
    public ReadPlanBookAdapter(Context context) {
          this.context = context;
    }

    public RPBookListVo getBook(int position) {
        return items.get(position);
    }

    /**
     * A null list is ignored and the current rows stay.
     */
    public void setItems(List<RPBookListVo> list) {
        if(list != null) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getBook(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }
    static class  ReadPlanBookHolder {
        CheckBox checkBox;
        ImageView cover;
        TextView nameView;
        TextView authorView;
        TextView scoreView;
        TextView scoreLabel;
        Button undoButton;  // 取消选择按钮
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_readplan_book, parent, false);
            ReadPlanBookHolder holder = new ReadPlanBookHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.rp_check);
            holder.cover = (ImageView) convertView.findViewById(R.id.iv_book);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_book);
            holder.authorView = (TextView) convertView.findViewById(R.id.tv_author);
            holder.scoreLabel = (TextView) convertView.findViewById(R.id.tv_score_name);
            holder.scoreView  = (TextView) convertView.findViewById(R.id.tv_tv_score);
            holder.undoButton = (Button)convertView.findViewById(R.id.rp_btn_undo);
            // The adapter itself handles undo clicks for all rows; the listener is set once, when
            // the row view is inflated.
            holder.undoButton.setOnClickListener(this);
            com.zhy.autolayout.utils.AutoUtils.auto(convertView);
            convertView.setTag(holder);
        }
        ReadPlanBookHolder holder = (ReadPlanBookHolder) convertView.getTag();
        RPBookListVo item = items.get(position);
        // Retagging on every bind is needed because a recycled row view may still carry the
        // previous row's book.
        holder.undoButton.setTag(item);
        // The checkbox in this layout is hidden on every row of this list.
        holder.checkBox.setVisibility(View.GONE);
        UiUtil.loadCoverImage(holder.cover,item.getCoverUrl());
        holder.authorView.setText(item.getAuthor());
        holder.nameView.setText(item.getName());
        // The difficulty index is shown after a multiplication sign; for example, 4 is shown as
        // "×4".
        holder.scoreView.setText("×" + item.getDifficultyIndex());

        // Visibility is set on every bind, so a recycled row never keeps the previous row's undo
        // state.
        if(item.isChoose) {
            holder.undoButton.setVisibility(View.VISIBLE);
        } else {
            holder.undoButton.setVisibility(View.GONE);
        }
        return convertView;

    }

    @Override
    public void onClick(View v) {
        // The tag is the book that getView set on this button.
        RPBookListVo item = (RPBookListVo)v.getTag();
        if(v.getId() == R.id.rp_btn_undo) {
            // The adapter's own list is left as is; only the shared selection changes before the
            // redraw.
            ReadPlanSelection.removeBook(item);
            notifyDataSetChanged();

        }
    }
}
