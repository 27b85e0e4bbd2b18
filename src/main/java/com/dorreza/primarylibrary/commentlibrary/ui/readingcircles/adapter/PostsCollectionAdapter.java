/*
 * Backs a ListView of posts, with each row showing a post's cover image and name. setItems swaps
 * in the caller's list and refreshes, and it ignores null, so the adapter always holds a list.
 * getView inflates a row only when no recycled view is passed in. It keeps a CollectionViewHolder
 * as the view's tag so later binds skip the view lookups.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res.IdResIds;
import com.dorreza.primarylibrary.Res.LayoutResIds;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class PostsCollectionAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Starts as an empty list so getCount works before setItems. setItems then stores the caller's
     * own list, so changes made to that list show after the next notifyDataSetChanged.
     */
    private List<PostsCommonVo> items;

    public PostsCollectionAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList<PostsCommonVo>();
    }

    public PostsCommonVo getPost(int i) {
        // A position outside the list throws IndexOutOfBoundsException, as List.get does.
        return items.get(i);
    }

    public void setItems(List<PostsCommonVo> items) {
        if (items != null) {
            this.items = items;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getPost(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids don't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CollectionViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(LayoutResIds.lv_item_rc_collection, viewGroup, false);
            viewHolder = new CollectionViewHolder(view);
            // Runs only for freshly inflated rows. Recycled rows already went through it and skip
            // it.
            com.zhy.autolayout.utils.AutoUtils.auto(view);
            view.setTag(viewHolder);
        } else {
            // The tag set at inflation is the holder, so a recycled row reuses its looked-up
            // views.
            viewHolder = (CollectionViewHolder)view.getTag();
        }
        viewHolder.bindItem(items.get(i));
        return view;
    }

    class CollectionViewHolder {
        public View itemView;
        public ImageView coverImage;
        public TextView titleText;
        public LinearLayout imageLayout;

        public CollectionViewHolder(View itemView) {
            this.itemView = itemView;
            coverImage = (ImageView)itemView.findViewById(IdResIds.iv_recomand);
            titleText = (TextView)itemView.findViewById(IdResIds.rc_topc_txt);
            imageLayout = (LinearLayout)itemView.findViewById(IdResIds.iv_img_layout);
        }

        /**
         * Sets the name and cover on every bind, overwriting what the recycled row showed.
         */
        public void bindItem(PostsCommonVo post) {
            titleText.setText(post.getName());
            UiUtil.loadCoverImage(coverImage, post.getFileUrl());
        }

    }
}
