/*
 * Shows the first item of a HomeVo's list as a reading-plan card with a title, a progress line and
 * a progress bar, and opens the reading-plan screen on tap. The constructor must run first to
 * cache the views. bind does nothing when the list is empty, leaving the earlier content and click
 * handler in place.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeVo;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.ReadPlanActivity;

public class ReadPlanHolder {
    public View view;
    public TextView titleText;
    public TextView levelText;
    public ProgressBar progressBar;
    public RelativeLayout layout;

    private Activity activity;

    public ReadPlanHolder(View view, Activity activity){
        this.activity = activity;
        this.view = view;
        titleText = (TextView)view.findViewById(Res.id.tv_rp_title);
        levelText = (TextView)view.findViewById(Res.id.tv_rp_level);
        progressBar = view.findViewById(Res.id.progressBar1);
        layout = (RelativeLayout) view.findViewById(Res.id.layout_read_plan);
    }

    public void bind(int position, HomeVo vo){

        if(vo.getListVoArr().size() > 0) {
            HomeListVo listVo = (HomeListVo) vo.getListVoArr().get(0);
            titleText.setText(listVo.getTitle());
            // getNum() serves as both the percentage text and the bar value, so 40 shows 完成进度40%
            // and sets the progress to 40.
            levelText.setText("完成进度" + listVo.getNum() + "%");
            progressBar.setProgress(listVo.getNum());

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ReadPlanActivity.class);
                    activity.startActivity(intent);
                }
            });
        }
    }
}
