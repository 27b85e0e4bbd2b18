package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListInterestVo;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Chips of the book-list interests in BookListInterestDialog. A tap toggles the item's selected
 * flag, which the dialog reads when it posts the choice.
 */
public class BookListInterestAdapter extends CommonAdapter<BookListInterestVo> implements View.OnClickListener {

    public BookListInterestAdapter(Activity context) {
        super(context, new ArrayList<BookListInterestVo>(), Res.LayoutResIds.lv_item_subjects_interest);
    }

    /**
     * Keeps the caller's list itself, so the flags toggled here are the ones the dialog reads. A
     * null list is ignored.
     */
    public void setInterests(List<BookListInterestVo> list) {
        setData(list);
    }

    @Override
    protected void convert(ViewHolder holder, BookListInterestVo vo) {
        TextView textView = (TextView) holder.getView(Res.IdResIds.rb_recomand);
        textView.setText(vo.getTitle());
        textView.setTag(vo);
        textView.setOnClickListener(this);
        if (vo.selected) {
            textView.setTextColor(mContext.getResources().getColor(Res.ColorResIds.white));
            textView.setBackgroundResource(Res.DrawableResIds.btn_yellow_circle);
        } else {
            textView.setTextColor(mContext.getResources().getColor(Res.ColorResIds.gray_1));
            textView.setBackgroundResource(Res.DrawableResIds.btn_shape_grey);
        }
    }

    @Override
    public void onClick(View v) {
        BookListInterestVo vo = (BookListInterestVo) v.getTag();
        vo.selected = !vo.selected;
        notifyDataSetChanged();
    }
}
