/*
 * Renders a ranking list of MemberListVo entries in a RecyclerView. Each row shows a medal or rank
 * number, the avatar, the name, a school or class label and the win count. setData supplies both
 * the list and the ranking type, and the type decides which label every row shows, so both must be
 * set together before rows are bound. All rows share one layout and RankViewHolder.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MemberListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.RankingTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private List<MemberListVo> members;
    /**
     * Compared against the number of RankingTypeEnum.TOTAL_TYPE during binding, so it must be set
     * through setData before any row is bound.
     */
    private Integer rankType;

    public RankAdapter(Context context){

        this.context = context;
    }

    private boolean isValidPosition(int position){
        return members != null && position >= 0 && position < members.size();
    }

    /**
     * 设置数据
     */
    public void setData(List<MemberListVo> list, Integer type) {
        // Replaces the list and the ranking type together, then redraws every row, because the
        // type changes each row's label.
        members = list;
        rankType = type;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return members != null? members.size() : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder viewHolder = null;
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(Res.LayoutResIds.lv_item_read_barrier_rank, parent, false);
        viewHolder = new RankViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, final int position) {

        // Positions out of range bind nothing and leave the row's current contents in place.
        if(isValidPosition(position)){
            viewHolder.setViewData(members.get(position));
        }
    }

    class RankViewHolder extends BaseViewHolder {

        private ImageView medalImage;
        private ImageView headImage;
        private TextView nameText;
        private TextView schoolText;
        private TextView valueText;
        private TextView orderingText;

        public RankViewHolder(View itemView) {
            super(itemView);

            medalImage = (ImageView) itemView.findViewById(Res.IdResIds.medalImgId);
            headImage = (ImageView) itemView.findViewById(Res.IdResIds.itemHeadImgId);
            nameText = (TextView) itemView.findViewById(Res.IdResIds.itemNameTxtId);
            schoolText = (TextView) itemView.findViewById(Res.IdResIds.itemSchoolTxtId);
            valueText = (TextView) itemView.findViewById(Res.IdResIds.batterValueTxtId);
            orderingText = (TextView) itemView.findViewById(Res.IdResIds.orderingTxtId);
        }

        @Override
        public void setViewData(Object object) {
            if(object != null && object instanceof  MemberListVo){
                MemberListVo vo = (MemberListVo)object;
                UiUtil.loadCircleImage(headImage, vo.getHeadUrl());
                nameText.setText(vo.getNickname());
                // The total ranking shows the member's school, and any other type shows the class
                // name instead.
                if(rankType.equals(RankingTypeEnum.TOTAL_TYPE.getNo())){
                    schoolText.setText(vo.getSchoolName());
                }
                else {
                    schoolText.setText(vo.getClassesName());
                }

                // Ranks 1 to 3 get a medal image instead of the number. For example, order 2 shows
                // the silver medal and hides the text, while order 7 hides the medal and shows
                // "7".
                int order = vo.getOrdering();
                // The test is only an upper bound, so an order of 0 or less also lands here and
                // matches no case in the switch.
                if(order <= 3){
                    medalImage.setVisibility(View.VISIBLE);
                    // Visibility is set in both branches because a holder can be reused for a row
                    // of a different rank.
                    orderingText.setVisibility(View.GONE);

                    switch(order)
                    {
                        case 1: medalImage.setImageResource(Res.DrawableResIds.champion_icon);
                            break;
                        case 2: medalImage.setImageResource(Res.DrawableResIds.silver_medal_icon);
                            break;
                        case 3: medalImage.setImageResource(Res.DrawableResIds.bronze_medal_icon);
                            break;
                    }
                }else{
                    medalImage.setVisibility(View.GONE);
                    orderingText.setVisibility(View.VISIBLE);
                    // Prepending an empty string makes the number show as text instead of being
                    // taken as a resource id.
                    orderingText.setText(""+order);
                }

                // The win count is shown whatever the ranking type.
                valueText.setText(""+vo.getBattleSuccessNo());
            }
        }
    }
}
