/*
 * Shows the reading barriers as a RecyclerView list of images, one row per ReadingBarrierListVo,
 * loading each image from its link URL with Glide. Each row's clickable frame carries its item as
 * a tag and forwards taps to the registered OnItemClickListener. The barrier type decides how a
 * row looks: one value greys the image and shows an overlay and a lock icon, and any other value
 * shows the plain image.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingBarrierListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.BarrierTypeEnum;

import java.util.List;

public class ReadingBarrierAdapter extends RecyclerView.Adapter<ReadingBarrierAdapter.BarrierViewHolder> {

    /**
     * Optional; taps are dropped while it is null, and the field is read at click time.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener{
        /**
         * The view passed in is the row's frame, and its tag is the ReadingBarrierListVo that the
         * row shows.
         */
        void onItemClick(View view);
    }

    private Context context;
    private List<ReadingBarrierListVo> barrierList;

    public ReadingBarrierAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return barrierList != null? barrierList.size() : 0;
    }

    @Override
    public BarrierViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(Res.LayoutResIds.lv_item_read_barrier, parent, false);
        return new BarrierViewHolder(itemView);
    }

    /**
     * 设置OnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BarrierViewHolder viewHolder, final int position) {
        // There is no range check here, so position must lie inside barrierList; getItemCount
        // bounds the positions RecyclerView asks for.
        viewHolder.bind(barrierList.get(position));
    }

    /**
     * Keeps the given list reference and redraws every row; a null list means no rows.
     */
    public void setData(List<ReadingBarrierListVo> list){
        barrierList = list;
        notifyDataSetChanged();
    }

    class BarrierViewHolder extends  RecyclerView.ViewHolder {
        private ImageView barrierImage;
        private FrameLayout parentView;
        private ImageView alphaView;
        private ImageView lockIcon;

        public BarrierViewHolder(View itemView) {
            super(itemView);
            barrierImage = (ImageView) itemView.findViewById(Res.IdResIds.barrierImgId);
            parentView = (FrameLayout)itemView.findViewById(Res.IdResIds.parentViewId);
            alphaView = (ImageView) itemView.findViewById(Res.IdResIds.alphaViewBgId);
            lockIcon = (ImageView)itemView.findViewById(Res.IdResIds.lockIconId);
        }

        public void bind(ReadingBarrierListVo vo){

            if(vo != null){
                // The tag is how the listener learns which barrier was tapped.
                parentView.setTag(vo);
                parentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(null != listener){
                            listener.onItemClick(v);
                        }
                    }
                });

                String url = vo.getLinkUrl();
                // A match with UNLOCKED's number shows the overlay and the lock and loads the
                // image through a grayscale transformation. The else branch hides both again,
                // which matters because rows are reused.
                if(vo.getBarrierType().equals(BarrierTypeEnum.UNLOCKED.getNo())){
                    alphaView.setVisibility(View.VISIBLE);
                    lockIcon.setVisibility(View.VISIBLE);
                    // Loads through the application context instead of the adapter's context, so
                    // the load follows the application lifecycle rather than an activity's; the
                    // grayscale transformation takes bitmaps from Glide's shared pool.
                    Glide.with(FFApplication.appContext).load(url)
                            .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(FFApplication.appContext).getBitmapPool())}).into(barrierImage);

                }else {
                    alphaView.setVisibility(View.GONE);
                    lockIcon.setVisibility(View.GONE);
                    Glide.with(FFApplication.appContext).load(url).into(barrierImage);
                }
            }
        }
    }
}
