/*
 * Serves as a generic list adapter base: a subclass supplies one row layout id and fills each row
 * in convert, and can optionally use the row index in convertWithPosition. For each row, getView
 * obtains a ViewHolder through ViewHolder.get and runs convert and then convertWithPosition on the
 * same holder and item. It then passes the row view to AutoUtils.auto and returns it.
 */
package com.dorreza.primarylibrary.commentlibrary.util.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * This empty list is replaced by whatever the constructor receives, including null.
     */
    protected List<T> mDatas = new ArrayList<>();
    protected int mItemLayoutId;


    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        this.mDatas = mDatas;
        this.mInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        this.mItemLayoutId = itemLayoutId;
    }

    protected abstract void convert(ViewHolder viewHolder, T t);

    protected void convertWithPosition(ViewHolder viewHolder, T t,int position) {
    }

    public void setData(List<T> data) {
        if (data != null) {
            // Keeps the caller's list reference itself. A null argument is ignored, leaving the
            // current data and display unchanged.
            this.mDatas = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list, which the constructor can store, reports zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder = ViewHolder.get(convertView, mContext, parent, mItemLayoutId, position);
        convert(viewHolder, mDatas.get(position));
        convertWithPosition(viewHolder,mDatas.get(position),position);
        AutoUtils.auto(viewHolder.getConvertView());
        return viewHolder.getConvertView();
    }

}
