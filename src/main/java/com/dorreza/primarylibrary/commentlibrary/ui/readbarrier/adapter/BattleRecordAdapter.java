/*
 * Shows a list of UserBattleVo PK records in a RecyclerView, one row per record with avatar, name,
 * school, a win or fail icon and the start time. setData stores the list reference and refreshes
 * everything. getItemCount treats a null list as empty, and every position uses the same layout
 * and RecordViewHolder.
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
import com.dorreza.primarylibrary.commentlibrary.commentbean.UserBattleVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ResultStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.List;

public class BattleRecordAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    /**
     * Stays null until setData is called, and the adapter shows no rows until then.
     */
    private List<UserBattleVo> records;

    public BattleRecordAdapter(Context context){

        this.context = context;
    }

    /**
     * Bounds check so that onBindViewHolder never indexes past a list that shrank or was set to
     * null.
     */
    private boolean isValidPosition(int position){
        return records != null && position >= 0 && position < records.size();
    }

    /**
     * 设置数据
     */
    public void setData(List<UserBattleVo> vos) {
        this.records = vos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records != null? records.size() : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder viewHolder = null;
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(Res.LayoutResIds.lv_item_read_barrier_pk_record, parent, false);
        // There is only one view type, so viewType is ignored.
        viewHolder = new RecordViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, final int position) {

        if(isValidPosition(position)){
            viewHolder.setViewData(records.get(position));
        }
    }

    class RecordViewHolder extends BaseViewHolder {

        private ImageView headImage;
        private TextView nameText;
        private TextView schoolText;
        private ImageView resultImage;
        private TextView timeText;

        public RecordViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(Res.IdResIds.itemHeadImgId);
            nameText = (TextView) itemView.findViewById(Res.IdResIds.itemNameTxtId);
            schoolText = (TextView) itemView.findViewById(Res.IdResIds.itemSchoolTxtId);
            resultImage = (ImageView) itemView.findViewById(Res.IdResIds.winStatusImgId);
            timeText = (TextView) itemView.findViewById(Res.IdResIds.recordTimeTxtId);
        }

        @Override
        public void setViewData(Object object) {

            // Input that is not a UserBattleVo leaves the holder as it was.
            if(object != null && object instanceof  UserBattleVo){
                UserBattleVo vo = (UserBattleVo)object;

                UiUtil.loadCircleImage(headImage, vo.getHeadUrl());
                nameText.setText(vo.getNickname());
                schoolText.setText(vo.getSchoolName());
                // The status is compared with equals against each enum's number, so an icon is set
                // only on a match with WIN or FAIL; any other status sets no image here.
                if(vo.getResultStatus().equals(ResultStatusEnum.WIN.getNo())){
                    resultImage.setImageResource(Res.DrawableResIds.icon_win);
                }
                else if(vo.getResultStatus().equals(ResultStatusEnum.FAIL.getNo())){
                    resultImage.setImageResource(Res.DrawableResIds.icon_fail);
                }

                // The start time is shown as the string the record supplies, with no formatting
                // applied here.
                timeText.setText(vo.getPkStartTime());
            }
        }
    }



}
