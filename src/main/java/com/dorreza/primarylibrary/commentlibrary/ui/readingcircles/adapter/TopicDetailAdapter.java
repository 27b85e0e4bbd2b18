/*
 * ListView adapter for posts, with each row showing a cover image and name. The list starts empty,
 * setItems ignores null, and rows are reused through a holder in the view's tag. Its holder
 * extends RecyclerView.ViewHolder but serves here only as a tag object holding the looked-up
 * views.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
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

public class TopicDetailAdapter extends BaseAdapter {
    /**
     * Starts as an empty list so getCount works before setItems. Later it holds the caller's own
     * list.
     */
    private List<PostsCommonVo> items;
    private Activity activity;

    public TopicDetailAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList<PostsCommonVo>();
    }

    public PostsCommonVo getPost(int i) {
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
        TopicDetailViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(LayoutResIds.rcv_item_topicd, viewGroup, false);
            viewHolder = new TopicDetailViewHolder(view);
            // Runs only for freshly inflated rows, and recycled rows skip it.
            com.zhy.autolayout.utils.AutoUtils.auto(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TopicDetailViewHolder)view.getTag();
        }
        viewHolder.bind(i, items.get(i));
        return view;
    }

    public class TopicDetailViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView coverImage;
        public TextView titleText;
        public LinearLayout imageLayout;

        public TopicDetailViewHolder(View itemView) {
            // RecyclerView.ViewHolder rejects a null itemView with IllegalArgumentException, so
            // the inflated view must be passed in.
            super(itemView);

            this.itemView = itemView;
            coverImage = (ImageView)itemView.findViewById(IdResIds.iv_recomand);
            titleText = (TextView)itemView.findViewById(IdResIds.rc_topc_txt);
            imageLayout = (LinearLayout)itemView.findViewById(IdResIds.iv_img_layout);
        }

        /**
         * Only the post's cover and name are bound, overwriting what a recycled row showed.
         */
        public void bind(int position, PostsCommonVo post) {
            UiUtil.loadCoverImage(coverImage, post.getFileUrl());
            titleText.setText(post.getName());
        }
    }
}
