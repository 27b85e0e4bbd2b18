/*
 * Fills a reading-activity card from the first item of a HomeVo's list: its title, the day count
 * with today's task state, and how many people take part. Tapping the card branches on whether the
 * item has an activity record id. With one, the id is saved to shared preferences, the training
 * screen opens and a card click is counted. Without one, a splash screen opens carrying the item's
 * content and a create-record click type. Nothing is set when the list is empty or its first item
 * is null.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ClickStatisticsTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TargetStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadSplashActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadTrainMainActivity;
import com.dorreza.primarylibrary.commentlibrary.util.PrefsHelper;
import com.dorreza.primarylibrary.commentlibrary.util.SharedKeys;

public class ReadingActivityHolder {
    public View view;
    LinearLayout layout;
    TextView titleText;
    TextView firstText;
    TextView secondText;

    Activity activity;

    public ReadingActivityHolder(View view, Activity activity){
        this.activity = activity;
        this.view = view;
        layout = (LinearLayout) view.findViewById(Res.id.layout_read_activity);
        titleText = (TextView)view.findViewById(Res.id.tv_rp_title);
        firstText = (TextView)view.findViewById(Res.id.tv_rp_1);
        secondText = (TextView)view.findViewById(Res.id.tv_rp_2);

    }

    public void bind(int position, final HomeVo vo){
        if(vo.getListVoArr().size() > 0) {
            final HomeListVo listVo = (HomeListVo) vo.getListVoArr().get(0);
            if(listVo != null) {
                titleText.setText(listVo.getTitle());
                // getTargetStatus() must not be null here. Only an exact match with the STANDARD
                // number shows the finished text; any other status shows the unfinished one. For 5
                // insist days the text reads 第5天, then two spaces, then the state.
                if(listVo.getTargetStatus().equals(TargetStatusEnum.STANDARD.getNo())) {
                    firstText.setText("第" + listVo.getInsistDays() + "天  今天任务已完成");
                }
                else {
                    firstText.setText("第" + listVo.getInsistDays() + "天  今天任务未完成");
                }
                secondText.setText(listVo.getActivityNo() + "人正在参与");

                // listVo is captured as final, so the listener acts on the item that was current
                // at this bind.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listVo.getActivityRecordId() != null) {
                            // The record id is written before the activity starts, so it is
                            // already stored when the training screen opens.
                            PrefsHelper.putLong2(FFApplication.instance, SharedKeys.activityRecordIdKey, listVo.getActivityRecordId());
                            Intent intent = new Intent(activity, ReadTrainMainActivity.class);
                            activity.startActivity(intent);

                            CommonAppModel.clickStatistics(ClickStatisticsTypeEnum.CLICK_CARD.getNo());
                        }
                        else

                        {
                            Intent intent = new Intent(activity, ReadSplashActivity.class);
                            intent.putExtra("DATA", listVo.getContent());
                            intent.putExtra("CLICK_TYPE", ClickStatisticsTypeEnum.CLICK_CARD_CREATE_RECORD.getNo());
                            activity.startActivity(intent);
                        }
                    }
                });
            }
        }
    }
}
