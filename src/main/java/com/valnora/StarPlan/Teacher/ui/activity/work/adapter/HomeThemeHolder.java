/*
 * Holds the views of one theme-reading card, looked up once in the constructor, and fills them
 * from a HomeVo in bind. bind reads only the first HomeListVo of the row, writes its title,
 * subtitle and two counts, sets a fixed header image, and makes the card open WorkMangerActivity
 * with the theme list type.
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

public class HomeThemeHolder {

    public View rootView;
    public ImageView headImage;
    public TextView  titleText;
    public TextView detailText, workText1, workText2, workText3, workText4;
    public LinearLayout infoLayout;

    private Activity activity;
    /**
     * The clickable card area that receives the click listener in bind.
     */
    RelativeLayout themeLayout;

    public HomeThemeHolder(View rootView, Activity activity){
        this.activity = activity;
        this.rootView = rootView;

        this.headImage = (ImageView) rootView.findViewById(R.id.hw_head);

        titleText = (TextView) rootView.findViewById(R.id.tv_rp_title);
        detailText = (TextView) rootView.findViewById(R.id.tv_rp_detail);

        workText1 = (TextView) rootView.findViewById(R.id.hw_tx_01);
        workText2 = (TextView) rootView.findViewById(R.id.hw_tx_02);
        workText3 = (TextView) rootView.findViewById(R.id.hw_tx_03);
        workText4 = (TextView) rootView.findViewById(R.id.hw_tx_04);

        infoLayout = (LinearLayout) rootView.findViewById(R.id.wh_layout_info);
        themeLayout = (RelativeLayout) rootView.findViewById(R.id.hw_layout);

    }

    public void bind(int pos, HomeVo vo){
        // With an empty list nothing is written, so a recycled view keeps the text, image and
        // click listener from the row it showed before.
        if (vo.getListVoArr().size() >0){
            // Only the first entry of the row's list is shown; any further entries are ignored.
            HomeListVo listVo = vo.getListVoArr().get(0);
            titleText.setText(listVo.getTitle());
            detailText.setText(listVo.getSubTitle());

            //未完成专题个数
            workText2.setText(""+listVo.unFinishNo);
            //未公布点评次数
            workText4.setText(""+listVo.unCommentNo);
            headImage.setImageResource(R.drawable.img_themereading);

            // A new listener is set on every bind and replaces the old one, so recycled cards do
            // not collect listeners.
            themeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(activity, WorkMangerActivity.class);
                    // intValue unboxes the Integer so the extra is stored as an int and can be
                    // read back with getIntExtra under the key listType.
                    i.putExtra("listType",TListTypeEnum.THEME_LIST.getNo().intValue());
                    activity.startActivity(i);
                }
            });


        }
    }
}
