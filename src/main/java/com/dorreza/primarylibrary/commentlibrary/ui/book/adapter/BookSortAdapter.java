/*
 * Shows a list of label categories, each row holding a title, an icon and a nested grid of labels.
 * The grid's column count and background depend on the category's show type. getView builds one
 * LabelGridAdapter per inflated row and reuses it when the row is recycled, feeding it the show
 * type, a padding count and the labels. Every nested grid reports taps back to this adapter, which
 * opens SearchBookActivity for the tapped label. The list starts empty until setSorts supplies
 * categories.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelSortVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.LabelSowTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.book.SearchBookActivity;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘本分类
 */

public class BookSortAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Replaced by setSorts without copying; it starts empty, so getCount is 0 before data arrives.
     */
    private List<BookLabelSortVo> sorts = new ArrayList<>();
    private Activity activity;
    public BookSortAdapter(Activity activity){
        this.activity = activity;
    }

    /**
     * A null list keeps the previous categories, but the list is still notified and redraws.
     */
    public void setSorts(List<BookLabelSortVo> sorts){
        if(sorts != null) {
            this.sorts = sorts;
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return sorts.size();
    }

    @Override
    public Object getItem(int position) {
        return sorts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell categories apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The holder, the nested grid adapter and the click hookup are created once per inflated
        // row view and reused when the list recycles it.
        if(view == null){
            view = LayoutInflater.from(activity).inflate(Res.LayoutResIds.lv_item_sort, parent, false);
            SortHolder holder = new SortHolder();
            holder.title = (TextView)view.findViewById(Res.IdResIds.tv_title);
            holder.grid = (GridView)view.findViewById(Res.IdResIds.gv_sort);
            holder.icon = (ImageView) view.findViewById(Res.IdResIds.sort_icon);

            LabelGridAdapter adapter = new LabelGridAdapter(activity);
            holder.grid.setAdapter(adapter);
            // This outer adapter handles taps for all nested grids; onItemClick finds the label
            // through the adapter of whichever grid was tapped.
            holder.grid.setOnItemClickListener(this);

            com.zhy.autolayout.utils.AutoUtils.auto(view);
            view.setTag(holder);
        }

        SortHolder holder = (SortHolder)view.getTag();
        BookLabelSortVo data = sorts.get(position);
        List<BookLabelVo> children = data.getBookLabelVoArr();

        UiUtil.loadCoverImage(holder.icon, data.iconUrl);

        int numColumns = 0;
        if (data.getLabelSowType() == LabelSowTypeEnum.WORDS.getNo()) {
            holder.grid.setNumColumns(3);
            holder.grid.setBackgroundResource(Res.ColorResIds.gray_6);
            numColumns = 3;
        }
        if (data.getLabelSowType() == LabelSowTypeEnum.PICTURES.getNo()) {
            holder.grid.setNumColumns(3);
            holder.grid.setBackgroundResource(Res.ColorResIds.white);
            numColumns = 3;
        }
        if (data.getLabelSowType() == LabelSowTypeEnum.FIGURE_BELOW.getNo()) {
            holder.grid.setNumColumns(4);
            holder.grid.setBackgroundResource(Res.ColorResIds.white);
            numColumns = 4;
        }
        //计算需要填充的空格数
        int emptyCount = 0;
        // emptyCount pads the last grid row so it is full. With 7 labels and 3 columns the
        // remainder is 1, so 2 blank cells are added for 9 cells in all. With 6 labels the
        // remainder is 0 and no padding is added.
        int remain = children.size() % numColumns;
        if (remain != 0) {
            emptyCount = numColumns - remain;
        }
        holder.title.setText(data.getName());
        // The show type and padding count are set before setLabels because setLabels calls
        // notifyDataSetChanged, and the grid's redraw reads both fields.
        LabelGridAdapter gAdapter = ((LabelGridAdapter)(holder.grid.getAdapter()));
        gAdapter.labelSowType = data.getLabelSowType();
        gAdapter.emptyCount = emptyCount;
        gAdapter.setLabels(children);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Padding cells lie past the label list, so getLabel returns null for them and tapping one
        // opens nothing.
        BookLabelVo vo = ((LabelGridAdapter)parent.getAdapter()).getLabel(position);
        if(vo != null){
            Intent intent = new Intent(activity, SearchBookActivity.class);
            // The label's id and name reach SearchBookActivity under these two extra keys.
            intent.putExtra("extra_sort_id", vo.getId());
            intent.putExtra("extra_sort_name", vo.getName());
            activity.startActivity(intent);
        }
    }

    /**
     * Caches one row's views so recycled rows skip findViewById.
     */
    static class SortHolder {
        TextView title;
        GridView grid;
        ImageView icon;
    }

}
