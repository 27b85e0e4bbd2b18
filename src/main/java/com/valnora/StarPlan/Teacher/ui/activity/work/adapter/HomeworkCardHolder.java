/*
 * Holds the views of the training card on the home screen and fills them from a HomeVo. bind shows
 * the first HomeListVo's title, subtitle and two counters. It then makes the card open
 * WorkMangerActivity as a training list. Views are looked up once in the constructor, and bind
 * only writes to them.
 */
package com.valnora.StarPlan.Teacher.ui.activity.work.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TListTypeEnum;
import com.valnora.StarPlan.Teacher.ui.activity.work.WorkMangerActivity;
import com.valnora.StarPlan.Teacher.R;

public class HomeworkCardHolder {

    public ImageView headImage;
    public TextView titleText;
    public TextView detailText;

    public TextView text01;
    public TextView text02;
    public TextView text03;
    public TextView text04;

    public View view;

    public LinearLayout infoLayout;
    RelativeLayout  layout;
    private Activity activity;

    /**
     * Every view is found once from v; the ids are the same ones ReadingReportCardHolder uses, so
     * both cards share a layout.
     */
    public HomeworkCardHolder (View v,Activity a){
        this.activity = a;

        this.view = v;
        headImage = (ImageView) v.findViewById(R.id.hw_head);
        titleText = (TextView) v.findViewById(R.id.tv_rp_title);
        detailText = (TextView) v.findViewById(R.id.tv_rp_detail);

        text01 = (TextView) v.findViewById(R.id.hw_tx_01);
        text02 = (TextView) v.findViewById(R.id.hw_tx_02);
        text03 = (TextView) v.findViewById(R.id.hw_tx_03);
        text04 = (TextView) v.findViewById(R.id.hw_tx_04);

        infoLayout = (LinearLayout) v.findViewById(R.id.wh_layout_info);
        layout = (RelativeLayout)v.findViewById(R.id.hw_layout);
    }

    public void bind(int position,HomeVo item){
        headImage.setImageResource(R.drawable.img_capabilitytraining);

        // With an empty list only the head image is set, and the texts and click listener are left
        // as they were.
        if(item.getListVoArr().size() >0){
            HomeListVo listVo = item.getListVoArr().get(0);

            titleText.setText(listVo.getTitle());
            detailText.setText(listVo.getSubTitle());

            // The counts are turned into strings because TextView.setText(int) would treat a bare
            // int as a string resource id.
            text02.setText(listVo.unFinishNo +"");
            text03.setText("待检查");
            text04.setText(listVo.unCommentNo+"");

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, WorkMangerActivity.class);
                    // intValue() matters: passing the Integer would resolve to putExtra(String,
                    // Serializable), and WorkMangerActivity's getIntExtra would then fall back to
                    // 0.
                    intent.putExtra("listType", TListTypeEnum.TRAINING_LIST.getNo().intValue());
                    activity.startActivity(intent);
                }
            });
        }
    }
}
