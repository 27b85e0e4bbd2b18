/*
 * Feeds a RecyclerView with one row per learning-record category, showing the category name, how
 * many activities it holds, how many tasks are still open, and a cover image. The adapter holds
 * the list itself and replaces it wholesale through setRecords, which triggers a full redraw;
 * until then the row count is zero. The RecyclerView callbacks delegate to createHolder and
 * bindHolder. The holder's bind fills the row's views and wires a click handler that picks the
 * screen to open from the record's type code.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.task.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LearningRecordTypeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.LearningRecordTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.project.ProjectListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.task.SubjectRecodersItemActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.task.TaskStudyRecodersItemActivity;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.List;

public class LearningRecordAdapter extends RecyclerView.Adapter {

    /**
     * Serves both as the context for the click intents and as the object that starts them, so it
     * must be the hosting Activity.
     */
    private Activity activity;
    /**
     * Null until setRecords is called; only the reference is stored, so changes the caller makes
     * to that list later appear only after another notify.
     */
    private List<LearningRecordTypeVo> records;

    public LearningRecordAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the RecyclerView can be attached before any data
        // arrives.
        return records != null ? records.size() : 0;
    }

    /**
     * The view type i is ignored, so every row uses the same layout; attachToRoot false leaves
     * attaching to the RecyclerView while still applying the parent's layout params.
     */
    public LearningRecordViewHolder createHolder(ViewGroup viewGroup, int i){
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lv_item_task_study_record_main, viewGroup, false);
        return new LearningRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever creates LearningRecordViewHolder
        // instances.
        bindHolder((LearningRecordViewHolder)holder,i);
    }

    public void bindHolder(LearningRecordViewHolder holder, int position) {
        // Skips binding while no list has been set; the position comes from the RecyclerView and
        // stays below getItemCount.
        if (records != null) {
            holder.bind(records.get(position));
        }
    }

    public void setRecords(List<LearningRecordTypeVo> records) {
        this.records = records;
        // Full refresh with no per-item change information, so every visible row is bound again.
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup,i);
    }


    /**
     * Non-static so the click handlers can reach the outer adapter's activity field.
     */
    class LearningRecordViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView name;
        private TextView info;
        private TextView status;
        private FrameLayout parentLayout;

        public LearningRecordViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.recordImgId);
            name = (TextView) itemView.findViewById(R.id.studyNameTxtId);
            info = (TextView) itemView.findViewById(R.id.studyInfoTxtId);
            status = (TextView) itemView.findViewById(R.id.statusTxtId);
            parentLayout = (FrameLayout) itemView.findViewById(R.id.recordParentId);
        }

        public void bind(final LearningRecordTypeVo recordType) {
            if (recordType != null) {
                // Concatenating with "" makes a null name appear as the text "null" instead of
                // passing null to setText.
                name.setText(recordType.getLearningRecordTypeName() + "");
                // A null count is treated as 0 and falls into the no-activity text; a count of 3
                // gives "共3个活动".
                int no = recordType.getActivityNo() != null ? recordType.getActivityNo() : 0;
                if (no > 0) {
                    String noStr = "共" + no + "个活动";
                    info.setText(noStr);
                }else{
                    info.setText("暂无相关活动");
                }

                // Null becomes 0 here too; zero or less clears the status text, so a recycled row
                // never keeps the previous record's pending count.
                int taskNo = recordType.getTodoTask() != null ? recordType.getTodoTask() : 0;
                if (taskNo > 0) {
                    String todo = taskNo + "个未完成";
                    status.setText(todo);
                }else{
                    status.setText("");
                }

                UiUtil.loadCoverImageNoPlaceholder(icon, recordType.getUrl());

                // Each bind sets a new listener that replaces the old one, so a recycled row
                // always acts on the record captured by the final parameter.
                parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null type makes the click do nothing, and so does any code that
                        // matches none of the branches below.
                        if (recordType.getLearningRecordType() != null){
                            // The type is a boxed number (it is null-checked and unboxed with
                            // intValue), so equals compares values against each enum's number
                            // rather than object identity.
                            if (recordType.getLearningRecordType().equals(LearningRecordTypeEnum.PROJECT.getNo())){//项目
                                Intent intent = new Intent(activity, ProjectListActivity.class);
                                activity.startActivity(intent);
                            }else if (recordType.getLearningRecordType().equals(LearningRecordTypeEnum.THEME.getNo())
                                    || recordType.getLearningRecordType().equals(LearningRecordTypeEnum.TRAINING.getNo())){//主题
                                // Theme and training both open this screen; only this branch
                                // passes the type code, as a plain int extra, alongside the title.
                                Intent intent = new Intent(activity, TaskStudyRecodersItemActivity.class);
                                intent.putExtra("learningRecordType",recordType.getLearningRecordType().intValue());
                                intent.putExtra("record_title",recordType.getLearningRecordTypeName());
                                activity.startActivity(intent);
                            }else if (recordType.getLearningRecordType().equals(LearningRecordTypeEnum.THEME_SUBJECT.getNo())){//备课探究
                                // Only the title is passed here, with no type code.
                                Intent intent = new Intent(activity, SubjectRecodersItemActivity.class);
                                intent.putExtra("record_title", recordType.getLearningRecordTypeName());
                                activity.startActivity(intent);
                            }
                        }
                    }
                });
            }

        }
    }

}
