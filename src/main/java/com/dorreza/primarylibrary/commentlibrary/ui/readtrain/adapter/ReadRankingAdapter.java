/*
 * Shows a ranking of readers in a RecyclerView, one ReadRankingVo per row. onCreateViewHolder
 * inflates each row into a RankingViewHolder, and onBindViewHolder passes the ranking object
 * through BaseViewHolder.setViewData, which draws the avatar, name, class name, total reading time
 * and number of days. Places one to three get a medal image, and later places show their number as
 * text. setData replaces the list and the count together and rebinds every row.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadRankingVo;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.math.BigDecimal;
import java.util.List;

public class ReadRankingAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<ReadRankingVo> rankings;
    private Context context;

    private Integer totalCount;

    public ReadRankingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData runs.
        return rankings != null ? rankings.size() : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                Res.LayoutResIds.lv_item_read_rank, parent, false);
        // There is one view type, so every holder created here is a RankingViewHolder and
        // setViewData always reaches its override.
        return new RankingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setViewData(rankings.get(position));
    }

    public void setData(List<ReadRankingVo> people, Integer totalCount){
        this.totalCount = totalCount;
        this.rankings = people;
        notifyDataSetChanged();
    }

    class RankingViewHolder extends BaseViewHolder {

        private ImageView medalImage;
        private TextView orderingText;
        private ImageView headImage;
        private TextView nameText;
        private TextView timeText;
        private TextView addressText;
        private TextView readDaysText;


        public RankingViewHolder(View view) {
            super(view);

            medalImage = (ImageView)view.findViewById(Res.IdResIds.medalImgId);
            orderingText = (TextView) view.findViewById(Res.IdResIds.orderingTxtId);
            headImage = (ImageView)view.findViewById(Res.IdResIds.itemHeadImgId);
            nameText = (TextView)view.findViewById(Res.IdResIds.itemNameTxtId);
            timeText = (TextView)view.findViewById(Res.IdResIds.itemTimeTxtId);
            addressText = (TextView)view.findViewById(Res.IdResIds.itemAddressTxtId);
            readDaysText = (TextView)view.findViewById(Res.IdResIds.itemReadDayTxtId);
        }

        // Minutes below an hour, otherwise hours rounded to one decimal
        private String formatDuration(Integer dur){
            // A null duration is treated as zero minutes. For 90 minutes, 90/60 rounded half up to
            // one decimal is 1.5, giving 1.5 with the hours suffix; 120 gives 2.0, and removing .0
            // leaves 2; 125 gives 2.083, rounded to 2.1.
            int duration = dur != null ? dur : 0;
            if(duration < 60){
                return duration+"分钟";
            }
            BigDecimal d = new BigDecimal(duration).divide(new BigDecimal(60), 1, BigDecimal.ROUND_HALF_UP);
            return d.toString().replace(".0","")+"小时";
        }

        @Override
        public void setViewData(Object obj){
            // Null or any other type is ignored, leaving the row's previous content in place.
            if(obj != null && obj instanceof ReadRankingVo){
                ReadRankingVo rankingVo = (ReadRankingVo) obj;
                UiUtil.loadCircleImage(headImage, rankingVo.getHeadUrl());

                nameText.setText(rankingVo.getStudentName());

                // Rows are recycled, so both views' visibility is set on every bind. Orderings 1
                // to 3 pick a medal drawable; any other value at or below 3 still shows the medal
                // view but leaves its image as it was.
                int ordering = rankingVo.getOrdering();
                if(ordering <= 3){
                    medalImage.setVisibility(View.VISIBLE);
                    orderingText.setVisibility(View.GONE);
                    switch(ordering){
                        case 1:
                            medalImage.setImageResource(Res.DrawableResIds.champion_icon);
                            break;
                        case 2:
                            medalImage.setImageResource(Res.DrawableResIds.silver_medal_icon);
                            break;
                        case 3:
                            medalImage.setImageResource(Res.DrawableResIds.bronze_medal_icon);
                            break;
                        default:
                            break;
                    }

                }else{
                    medalImage.setVisibility(View.GONE);
                    orderingText.setVisibility(View.VISIBLE);
                    // The int is concatenated into a String because setText with an int would be
                    // taken as a string resource id.
                    orderingText.setText(""+ordering);
                }

                addressText.setText(rankingVo.getClassesName());
                // The prefix is a fixed label, and formatDuration supplies the minutes or hours
                // part after it.
                timeText.setText("累计时长："+formatDuration(rankingVo.getTotalDuration()));
                readDaysText.setText(""+rankingVo.getInsistDays());
            }

        }
    }
}
