/*
 * Shows a list of images in a RecyclerView and reports taps on them. setImages swaps in the list
 * and asks for a full rebind. Each bind stores the row position as a tag on the image frame and
 * wires up one shared click listener. On a tap, that listener reads the tag back, looks up the
 * image and passes both to the listener set through setListener.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty rather than null, so getItemCount returns 0 before setImages is called.
     */
    private List<ImageInfo> images = new ArrayList<>();
    private OnItemContentClickListener listener;

    @Override
    public int getItemCount() {
        return images.size();
    }

    public PicViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(Res.LayoutResIds.rcv_item_read_circle_pic, parent, false);
        return new PicViewHolder(view);
    }

    public void bindHolder(PicViewHolder viewHolder, int position) {
        ImageInfo info = images.get(position);
        // The position tag lets the shared clickListener find the tapped image without a listener
        // per row.
        viewHolder.imageLayout.setTag(new Integer(position));
        viewHolder.imageLayout.setOnClickListener(clickListener);
        UiUtil.loadCoverImage(viewHolder.imageView, info.url);
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
        // Rebinds every row, which also refreshes the position tags that clickListener reads.
        notifyDataSetChanged();
    }

    public void setListener(OnItemContentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PicViewHolder) holder, position);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The tag is the position from the last bind, so a tap on row 2 reports
                // images.get(2).
                Integer position = (Integer) v.getTag();
                listener.onItemContentClick(position, images.get(position));
            }
        }
    };

    public static class PicViewHolder extends RecyclerView.ViewHolder {
        public PicViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(Res.IdResIds.iv_recomand);
            imageLayout = (FrameLayout) itemView.findViewById(Res.IdResIds.iv_img_layout);
        }

        public ImageView imageView;

        FrameLayout imageLayout;

    }
}
