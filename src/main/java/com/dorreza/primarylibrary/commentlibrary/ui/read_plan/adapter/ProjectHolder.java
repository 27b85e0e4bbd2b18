/*
 * Fills a home-feed card that summarises projects, using the first item of a HomeVo's list. It
 * shows a title, a project count, an activity count and, only when tasks are pending, an
 * unfinished-task line. The constructor caches the row's views; bind then writes the text and
 * installs a click handler that opens the project list screen. When the list is empty bind sets
 * nothing, so the views keep whatever they showed before.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeVo;
import com.dorreza.primarylibrary.commentlibrary.ui.project.ProjectListActivity;

public class ProjectHolder {
    public View view;
    RelativeLayout layout;
    TextView titleText;
    TextView firstText;
    TextView secondText;
    TextView thirdText;


    Activity activity;

    public ProjectHolder(View view, Activity activity){
        this.activity = activity;
        this.view = view;
        layout = (RelativeLayout) view.findViewById(Res.id.layout_read_plan);
        titleText = (TextView)view.findViewById(Res.id.tv_rp_title);
        firstText = (TextView)view.findViewById(Res.id.tv_rp_1);
        secondText = (TextView)view.findViewById(Res.id.tv_rp_2);
        thirdText = (TextView)view.findViewById(Res.id.tv_rp_3);

        layout = (RelativeLayout) view.findViewById(Res.id.layout_read_plan);
    }

    public void bind(int position, HomeVo vo){

        if(vo.getListVoArr().size() > 0) {
            HomeListVo listVo = (HomeListVo) vo.getListVoArr().get(0);
            titleText.setText(listVo.getTitle());
            // Counts are joined to fixed Chinese suffixes, so a getNum() of 3 shows 3个项目 and an
            // activityNo of 2 shows 2个活动.
            firstText.setText(listVo.getNum() + "个项目");
            secondText.setText(listVo.activityNo + "个活动");
            // A count of zero or less hides the line with GONE, which also frees its space. A
            // recycled view is made visible again when the count rises.
            if(listVo.todoTaskNo > 0) {
                thirdText.setVisibility(View.VISIBLE);
                thirdText.setText(listVo.todoTaskNo + "个任务未完成");
            }
            else {
                thirdText.setVisibility(View.GONE);
            }

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ProjectListActivity.class);
                    activity.startActivity(intent);

                }
            });
        }
    }
}
