/*
 * RecyclerView adapter for topics, with each row showing a cover image and name. All rows share
 * one click handler: bind stores the row's position as the view tag, and the handler reads it back
 * to fetch the item and pass both to the ItemClickListener. setItems swaps in the caller's list
 * and refreshes, and it ignores null.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res.IdResIds;
import com.dorreza.primarylibrary.Res.LayoutResIds;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter {
    private List<PostsCommonVo> items = new ArrayList<PostsCommonVo>();
    private ItemClickListener listener;
    /**
     * One instance serves every row. It reads the Integer tag that bind sets, and a click does
     * nothing while no listener is set.
     */
    private View.OnClickListener itemClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                Integer index = (Integer)view.getTag();
                // For example, a row bound at position 3 reports onItemClick(3, items.get(3)). The
                // index is the position from that row's last bind.
                listener.onItemClick(index, items.get(index));
            }
        }
    };

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * viewType is not used, because every row shares one layout.
     */
    public TopicViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutResIds.rcv_item_main_topic, parent, false);
        return new TopicViewHolder(itemView);
    }

    public void bindViewHolder(TopicViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }

    public void setItems(List<PostsCommonVo> items) {
        if (items != null) {
            // Stores the caller's list itself, so changes made to it show after the next notify.
            this.items = items;
            this.notifyDataSetChanged();
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((TopicViewHolder)holder, position);
    }

    public interface ItemClickListener {
        void onItemClick(int index, Object item);
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView coverImage;
        public TextView titleText;
        public LinearLayout imageLayout;

        public TopicViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            coverImage = (ImageView)itemView.findViewById(IdResIds.iv_recomand);
            titleText = (TextView)itemView.findViewById(IdResIds.rc_topc_txt);
            imageLayout = (LinearLayout)itemView.findViewById(IdResIds.iv_img_layout);
        }

        public void bind(int position, PostsCommonVo post) {
            // The tag and listener are set on each bind, so a recycled row reports its new
            // position.
            this.itemView.setTag(new Integer(position));
            this.itemView.setOnClickListener(itemClickHandler);
            UiUtil.loadCoverImage(coverImage, post.getFileUrl());
            titleText.setText(post.getName());
        }
    }
}
