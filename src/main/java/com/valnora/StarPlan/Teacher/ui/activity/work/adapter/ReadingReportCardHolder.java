/*
 * Holds the views of the reading report card on the home screen. The constructor finds the views
 * once and hides the info row. bind sets the report icon and, when present, the first HomeListVo's
 * title and subtitle. It also makes the card open StatisticalActivity.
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
import com.valnora.StarPlan.Teacher.ui.statistical.StatisticalActivity;
import com.valnora.StarPlan.Teacher.R;

public class ReadingReportCardHolder {

    public ImageView headImage;
    public TextView titleText;
    public TextView detailText;

    public TextView text01;
    public TextView text02;
    public TextView text03;
    public TextView text04;

    public View view;

    public LinearLayout infoLayout;
    RelativeLayout layout;

    private Activity activity;

    public ReadingReportCardHolder (View v, Activity a){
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

        // The counter row is hidden once here, since this card shows only a title and detail.
        infoLayout.setVisibility(View.GONE);
    }

    public void bind(int position, HomeVo item){
        headImage.setImageResource(R.drawable.img_reading_report);

        // An empty list leaves the title and detail unchanged.
        if(item.getListVoArr().size() >0){
            HomeListVo listVo = item.getListVoArr().get(0);

            titleText.setText(listVo.getTitle());
            detailText.setText(listVo.getSubTitle());
        }

        // Unlike the training card, the click listener is set even when the list is empty, and the
        // screen opens with no extras.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StatisticalActivity.class);
                activity.startActivity(intent);
            }
        });
    }
}
