/*
 * Lists published theme records in a RecyclerView, one row per theme, with its name, publisher,
 * end info, a grade/term/unit line and a status badge. setRecords swaps the list and redraws
 * everything. The RecyclerView callbacks delegate to createHolder and bindHolder, and binding goes
 * through BaseViewHolder.setViewData, which takes an Object and acts only on a PublistThemeVo.
 * Tapping a row whose status is set passes the theme's id to the application-wide callback to open
 * that record.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.task.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PublistThemeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ThemeRecordStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;

import java.util.List;

public class SubjectRecordAdapter extends RecyclerView.Adapter {

    /**
     * Null until setRecords is called; getItemCount and bindHolder both treat null as an empty
     * list.
     */
    private List<PublistThemeVo> records;
    private Activity activity;

    public SubjectRecordAdapter(Activity activity){
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return records != null ? records.size() : 0;
    }

    /**
     * The view type is ignored; every row is a SubjectViewHolder built from the same layout.
     */
    public BaseViewHolder createHolder(ViewGroup parentGroup,int viewType){
        View view = LayoutInflater.from(parentGroup.getContext()).inflate(R.layout.lv_item_task_study_record_subject, parentGroup, false);
        return new SubjectViewHolder(view);
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because createHolder always returns a SubjectViewHolder, which extends
        // BaseViewHolder.
        bindHolder((BaseViewHolder)holder,i);
    }

    public  void bindHolder(BaseViewHolder holder,int position){
        // Without a list nothing is bound; otherwise the position is within range because it is
        // below getItemCount.
        if (records!=null)
            holder.setViewData(records.get(position));
    };


    public void setRecords(List<PublistThemeVo> records) {
        this.records = records;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup,i);
    }

    class SubjectViewHolder extends BaseViewHolder {

        private TextView subjectName,info,issueText,endDate,status;
        private LinearLayout parentLayout;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            subjectName = (TextView) itemView.findViewById(R.id.subjectNameTxtId);
            info = (TextView) itemView.findViewById(R.id.infoTxtId);
            issueText = (TextView) itemView.findViewById(R.id.issueTxtId);
            endDate = (TextView) itemView.findViewById(R.id.endDateTxtId);
            status = (TextView) itemView.findViewById(R.id.statusBtnId);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.subjectParentId);
        }

        @Override
        public void setViewData(Object content) {
            // Anything other than a PublistThemeVo is skipped, leaving the row's views as they
            // were.
            if (content!=null && content instanceof PublistThemeVo){
                final PublistThemeVo theme = (PublistThemeVo)content;
                subjectName.setText(theme.getName());
                issueText.setText(theme.getNickname() + "发布");
                // Appending "" makes a null end value show as the text "null".
                endDate.setText(theme.getEndInfo() + "");

                String gradeName = theme.getGradeTypeName();
                String termName = theme.getTermTypeName();
                String unitName = theme.getUnitTypeName();

                // The grade is always appended (as "" when empty), the term is added directly
                // after it, and the unit gets a leading space; with grade "G", term "T" and unit
                // "U" the line reads "GT U", and with only a unit it reads " U".
                StringBuilder str = new StringBuilder();
                if (TextUtils.isEmpty(gradeName)) gradeName = "";
                str.append(gradeName);

                if (!TextUtils.isEmpty(termName)) str.append(termName);

                if (!TextUtils.isEmpty(unitName)) {
                    str.append(" ").append(unitName);
                }

                info.setText(str.toString());

                final Integer recordStatus = theme.getThemeRecordStatus();
                // Clearing the background first means a recycled row whose status is null or
                // unmatched shows no badge instead of the previous row's.
                status.setBackgroundResource(0);
                if (recordStatus != null){
                    // Both finished states share the same finished tag.
                    if (recordStatus.equals(ThemeRecordStatusEnum.ENDED_FINISHED.getNo()) || recordStatus.equals(ThemeRecordStatusEnum.FINISHED_IN_PROGRESS.getNo())){// 已完成
                        status.setBackgroundResource(R.drawable.record_tag_finished);
                    }else if (recordStatus.equals(ThemeRecordStatusEnum.UNFINISHED_IN_PROGRESS.getNo())){// 去做
                        status.setBackgroundResource(R.drawable.record_btn_go);
                    }else if (recordStatus.equals(ThemeRecordStatusEnum.ENDED_UNFINISHED.getNo())){// 未完成
                        status.setBackgroundResource(R.drawable.record_btn_unfinished);
                    }
                }

                parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows with a null status ignore taps; the status and theme are captured
                        // as finals from this bind.
                        if (recordStatus != null)
                        FFApplication.appCallback.openThemeRecord(activity, theme.getId());
                    }
                });
            }
        }
    }
}
