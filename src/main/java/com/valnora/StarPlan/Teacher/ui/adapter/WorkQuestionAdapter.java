/*
 * Adapts WorkQuestionListVo entries into rows with a title, class name, submission count and start
 * time. The item's dispose progress decides which action control the row shows. Finish and cancel
 * taps go to the TaskActionListener with the whole list and the row position, leaving the change
 * to the caller. A repost tap is handled here. For THEME work it fetches the full question through
 * TeacherNetApi and opens TGSubmitActivity; for any other type it passes the id to
 * TrainingNavigator.openHomework. The list starts empty and only setItems with a non-null list
 * replaces it.
 */
package com.valnora.StarPlan.Teacher.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkQuestionListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkQuestionVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.DisposeProgressEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.WorkTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkGetResponseVo;
import com.valnora.StarPlan.Teacher.engin.net.TeacherNetApi;
import com.valnora.StarPlan.Teacher.ui.activity.guide.TGSubmitActivity;
import com.valnora.StarPlan.Teacher.util.TrainingNavigator;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.List;

public class WorkQuestionAdapter extends BaseAdapter {

    Activity activity;
    /**
     * Starts empty so getCount returns 0 before setItems is called.
     */
    private List<WorkQuestionListVo> items = new ArrayList<>();


    private TaskActionListener listener;

    public WorkQuestionAdapter(Activity activity, TaskActionListener listener) {
        this.activity = activity;
        this.listener = listener;

    }

    /**
     * A null argument is ignored, keeping the previous items and skipping the refresh. A non-null
     * list is kept by reference, not copied.
     */
    public void setItems(List<WorkQuestionListVo> items) {
        if(items != null){
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        TaskViewHolder holder;
        // New rows inflate the item layout with no parent and keep their child views in a holder
        // stored as the tag; recycled rows reuse it.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.lv_work_manerger_item, null);
            holder = new TaskViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.tv_task_title);
            holder.classView = (TextView) view.findViewById(R.id.tv_class);
            holder.startTimeView = (TextView) view.findViewById(R.id.tv_task_starttime);
            holder.cancelButton = (Button) view.findViewById(R.id.btn_cancel);
            holder.finishButton = (Button) view.findViewById(R.id.btn_finish);
            holder.statusView = (TextView) view.findViewById(R.id.tv_zhuaitai);
            holder.repostButton = (Button) view.findViewById(R.id.btn_repost);
            holder.actionLayout = (LinearLayout) view.findViewById(R.id.work_manger_layout);
            view.setTag(holder);
        }

        holder = (TaskViewHolder) view.getTag();
        final WorkQuestionListVo vo = items.get(position);
        holder.titleView.setText(vo.getName());
        // For example, class "A" with 3 of 10 submitted shows "A", four spaces, then 已提交 3/10.
        holder.classView.setText(vo.getClassesName() + "    已提交 " + vo.getSubmitNo() + "/" + vo.getDistributionNo());
        holder.startTimeView.setText(vo.getEffectiveTime());

        // Each known progress value shows exactly one control. NOT_STARTED shows cancel and
        // PROCESSING shows finish. HAS_EXPIRED and HAS_ENDED show the status label with its text.
        // HAS_CANCLE shows repost. A value matching none of them keeps the visibilities from the
        // row's previous binding.
        if (vo.getDisposeProgress() == DisposeProgressEnum.NOT_STARTED.getNo()) {
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.finishButton.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.GONE);
            holder.repostButton.setVisibility(View.GONE);
        } else if (vo.getDisposeProgress() == DisposeProgressEnum.PROCESSING.getNo()) {
            holder.finishButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.GONE);
            holder.repostButton.setVisibility(View.GONE);

        } else if (vo.getDisposeProgress() == DisposeProgressEnum.HAS_EXPIRED.getNo()) {
            holder.finishButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.VISIBLE);
            holder.repostButton.setVisibility(View.GONE);
            holder.statusView.setText("已到期");

        } else if (vo.getDisposeProgress() == DisposeProgressEnum.HAS_ENDED.getNo()) {
            holder.finishButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText("已完成");
            holder.repostButton.setVisibility(View.GONE);
        } else if (vo.getDisposeProgress() == DisposeProgressEnum.HAS_CANCLE.getNo()) {
            holder.finishButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.GONE);
            holder.repostButton.setVisibility(View.VISIBLE);
        }


        // Listeners are set on every bind, replacing those of a recycled row. Each captures this
        // call's position, so a tap acts on the row now shown.
        holder.finishButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                listener.onFinish(items, position);
            }
        });

        holder.cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                listener.onCancel(items, position);
            }
        });

        holder.repostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read at click time from the current items field, so it reflects a
                // list replaced by setItems after binding.
                final WorkQuestionListVo vo = items.get(position);

                if(vo.workType == WorkTypeEnum.THEME.getNo()) {
                    // THEME work is fetched by id before opening the submit screen, so that screen
                    // gets the full WorkQuestionVo rather than the list summary.
                    TeacherNetApi.getWorkQuestion(vo.getId().longValue(), new HttpResultListener() {
                        // Reached only through onSuccess, which casts the response to
                        // WorkGetResponseVo. The submit screen opens only when isSuccess is true,
                        // with the question passed under the "DATADETAIL" extra.
                        public void onWorkLoaded(WorkGetResponseVo vo) {
                            if (vo.isSuccess()) {
                                WorkQuestionVo workQuestionVo = vo.getWorkQuestionVo();
                                Intent intent = new Intent(activity, TGSubmitActivity.class);
                                intent.putExtra("DATADETAIL", workQuestionVo);
                                activity.startActivity(intent);

                            }
                        }

                        // A failed request opens nothing and shows nothing.
                        @Override
                        public void onFailed(Exception e, String message) {
                        }

                        @Override
                        public void onSuccess(BaseResponseVo baseResponseVo) {
                            onWorkLoaded((WorkGetResponseVo) baseResponseVo);
                        }
                    });
                } else {
                    TrainingNavigator.openHomework(activity, vo.getId());
                }
            }
        });
        return view;
    }

    /**
     * Implemented by the adapter's user. Both methods receive the adapter's current list and the
     * tapped position, so the implementer can change that item and refresh the list.
     */
    public interface TaskActionListener {

        public void onFinish(List<WorkQuestionListVo> items, int position);

        public void onCancel(List<WorkQuestionListVo> items, int position);

    }


    class TaskViewHolder {
        TextView titleView;
        TextView classView;
        TextView startTimeView;
        Button cancelButton;
        Button finishButton;
        Button repostButton;
        TextView statusView;
        LinearLayout actionLayout;
    }


}
