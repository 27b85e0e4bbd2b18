package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListInterestVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Chips of the book-list interests in BookListInterestDialog. A tap toggles the item's selected
 * flag, which the dialog reads when it posts the choice.
 */
public class BookListInterestAdapter extends BaseAdapter implements View.OnClickListener {

    private List<BookListInterestVo> interests = new ArrayList<BookListInterestVo>();
    private Activity activity;

    public BookListInterestAdapter(Activity context) {
        this.activity = context;
    }

    /**
     * Keeps the caller's list itself, so the flags toggled here are the ones the dialog reads. A
     * null list is ignored.
     */
    public void setInterests(List<BookListInterestVo> list) {
        if (list != null) {
            this.interests = list;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return interests.size();
    }

    @Override
    public Object getItem(int position) {
        return interests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(Res.LayoutResIds.lv_item_subjects_interest, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(Res.IdResIds.rb_recomand);
        BookListInterestVo vo = interests.get(position);
        textView.setText(vo.getTitle());
        textView.setTag(position);
        textView.setOnClickListener(this);
        if (vo.selected) {
            textView.setTextColor(activity.getResources().getColor(Res.ColorResIds.white));
            textView.setBackgroundResource(Res.DrawableResIds.btn_yellow_circle);
        } else {
            textView.setTextColor(activity.getResources().getColor(Res.ColorResIds.gray_1));
            textView.setBackgroundResource(Res.DrawableResIds.btn_shape_grey);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        BookListInterestVo vo = interests.get((Integer) v.getTag());
        vo.selected = !vo.selected;
        notifyDataSetChanged();
    }
}
