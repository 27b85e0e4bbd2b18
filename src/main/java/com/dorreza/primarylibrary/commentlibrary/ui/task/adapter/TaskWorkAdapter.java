/*
 * Shows work items in a RecyclerView, each row with a title, an effective time and either a status
 * icon or an animated score wheel. THEME rows always show an icon chosen from status, level and
 * progress. Other rows show the wheel with an animated percentage when MarkColorUtils reports the
 * status as graded, and a status/progress icon otherwise. setWorkList replaces the list and
 * redraws, and binding routes through bindHolder into BaseViewHolder.setViewData. Tapping a THEME
 * row opens the commit screen when uncommitted and the done list otherwise; every other type goes
 * to HtmlPageLauncher with the work id.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.task.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dlazaro66.wheelindicatorview.RunningTextView;
import com.dlazaro66.wheelindicatorview.WheelIndicatorView;
import com.dlazaro66.wheelindicatorview.WheelIndicatorItem;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.WorkStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.WorkTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.task.TaskCommitActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.task.TaskWorkDoneListActivity;
import com.dorreza.primarylibrary.commentlibrary.util.HtmlPageLauncher;
import com.dorreza.primarylibrary.commentlibrary.util.MarkColorUtils;

import java.util.List;

public class TaskWorkAdapter extends RecyclerView.Adapter {

    /**
     * Null until setWorkList is called; getItemCount and bindHolder treat null as an empty list.
     */
    private List<WorkListVo> workList;
    private Activity activity;


    public TaskWorkAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return workList != null ? workList.size() : 0;
    }

    /**
     * The view type is ignored; every row is a TaskWorkViewHolder built from the same layout.
     */
    public BaseViewHolder createHolder(ViewGroup parentGroup,int viewType){
        View view = LayoutInflater.from(parentGroup.getContext()).inflate(R.layout.lv_item_task_study_record, parentGroup, false);
        return new TaskWorkViewHolder(view);
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder always returns a TaskWorkViewHolder, which extends
        // BaseViewHolder.
        bindHolder((BaseViewHolder)holder,position);
    }

    public  void bindHolder(BaseViewHolder holder,int position){
        // Skips binding while no list has been set.
        if (workList!=null)
         holder.setViewData(workList.get(position));
    };

    public void setWorkList(List<WorkListVo> workList) {
        this.workList = workList;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup,i);
    }

    class TaskWorkViewHolder extends BaseViewHolder {

        private TextView title;
        private TextView time;
        private RunningTextView score;
        private RelativeLayout progressLayout;
        private ImageView icon;
        private WheelIndicatorView wheelView;
        private RelativeLayout parentLayout;

        public TaskWorkViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_task_title);
            time = (TextView) view.findViewById(R.id.tv_task_time);
            score=(RunningTextView) view.findViewById(R.id.rp_socre_txt);
            progressLayout=(RelativeLayout) view.findViewById(R.id.layout_process);
            icon= (ImageView) view.findViewById(R.id.iv_task_state);
            wheelView = (WheelIndicatorView) view.findViewById(R.id.wheel_indicator_view);
            parentLayout = (RelativeLayout) view.findViewById(R.id.workParentId);
        }

        @Override
        public void setViewData(Object content) {
            // Anything other than a WorkListVo leaves the row's views unchanged.
            if (content!=null && content instanceof WorkListVo){
                final WorkListVo work = (WorkListVo)content;
                title.setText(work.getName());
                time.setText(work.getEffectiveTime());

                // workType must be non-null because equals is called on it; it chooses between the
                // icon-only layout and the graded or status layout.
                if (work.workType.equals(WorkTypeEnum.THEME.getNo())){
                    // Each branch sets the visibility of both the progress layout and the icon, so
                    // a recycled row never keeps the other mode's views showing.
                    progressLayout.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(MarkColorUtils.getStatusLevelColor(work.getWorkStatus(),work.getWorkLevel(),work.getDisposeProgress()));
                } else{
                    if(MarkColorUtils.isStatusGraded(work.getWorkStatus())){
                        //显示旋转的圆
                        progressLayout.setVisibility(View.VISIBLE);
                        icon.setVisibility(View.GONE);
                        // Clearing the items first stops wheel items from piling up each time a
                        // recycled row is bound again.
                        wheelView.getWheelIndicatorItems().clear();
                        score.setFormat("##%");

                        // correctRatio is divided by 100.0, so 85 is played as 0.85 under the
                        // "##%" pattern, while the wheel below receives the raw 85 as its filled
                        // percent.
                        score.playNumber(work.correctRatio/100.0);

                        // A single fixed-color item with weight 1.0 makes up the whole wheel; how
                        // much of it is drawn comes from setFilledPercent.
                        WheelIndicatorItem indicatorItem = new WheelIndicatorItem(1.0f, Color.parseColor("#fed805"));
                        wheelView.addWheelIndicatorItem(indicatorItem);
                        wheelView.setFilledPercent(work.correctRatio);
                        // The fill animation restarts on every bind, including when a recycled row
                        // is rebound.
                        wheelView.startItemsAnimation();

                    }else {
                        //非打分 计算icon
                        progressLayout.setVisibility(View.GONE);
                        icon.setVisibility(View.VISIBLE);
                        icon.setImageResource(MarkColorUtils.getStatusColor(work.getWorkStatus(),work.getDisposeProgress()));
                    }
                }

                // A new listener replaces the previous one on each bind, so the click always uses
                // the work captured from this bind.
                parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (work.workType.equals(WorkTypeEnum.THEME.getNo())){
                            // For THEME rows getWorkStatus must be non-null, since equals is
                            // called on it.
                            if (work.getWorkStatus().equals(WorkStatusEnum.UNCOMMITTED.getNo())){ //未提交
                                Intent intentForward = new Intent(activity, TaskCommitActivity.class);
                                intentForward.putExtra("workId", work.getId());
                                activity.startActivity(intentForward);
                            }else{
                                Intent intentForward = new Intent(activity, TaskWorkDoneListActivity.class);
                                // The done list receives both the current status, under the
                                // "COMMIT" key, and the work id.
                                intentForward.putExtra("COMMIT", work.getWorkStatus());
                                intentForward.putExtra("workId", work.getId());
                                activity.startActivity(intentForward);
                            }
                        }else {
                            // Every non-THEME type goes here whatever its status or grading.
                            HtmlPageLauncher.launch(activity,work.getId());
                        }
                    }
                });
            }
        }
    }

}
