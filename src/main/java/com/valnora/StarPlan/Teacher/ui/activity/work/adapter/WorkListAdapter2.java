/*
 * Lists WorkQuestionListVo rows in a ListView with a single row layout. On first use, getView
 * inflates the layout, caches its five TextViews in a WorkItemHolder and stores that holder as the
 * view's tag. On every call it writes the name, effective time and class name, plus two count
 * lines in which KeywordHighlighter colours the number blue.
 */
package com.valnora.StarPlan.Teacher.ui.activity.work.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkQuestionListVo;
import com.valnora.StarPlan.Teacher.util.KeywordHighlighter;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.List;

public class WorkListAdapter2 extends BaseAdapter {

    private List<WorkQuestionListVo> items = new ArrayList<>();
    private Activity activity;
    public WorkListAdapter2(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null list is ignored, keeping the current one; a non-null list is kept by reference and
     * the view is refreshed.
     */
    public void setItems(List<WorkQuestionListVo> items) {
        if(items!=null) {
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorkItemHolder holder;
        if(convertView==null){
            LayoutInflater inflater = LayoutInflater.from(activity);
            convertView = inflater.inflate(R.layout.lv_item_home_work,parent,false);

            holder = new WorkItemHolder();

            holder.startTimeText = (TextView) convertView.findViewById(R.id.tv_task_starttime);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_task_title);
            holder.classText = (TextView) convertView.findViewById(R.id.tv_class);
            holder.submitText = (TextView) convertView.findViewById(R.id.tv_submit);
            holder.commentText = (TextView) convertView.findViewById(R.id.tv_comment_wk);

            convertView.setTag(holder);

            // Scaling runs once per inflated view, so recycled views are not scaled again.
            com.zhy.autolayout.utils.AutoUtils.auto(convertView);
        }else{
            // Reuse relies on every view of this adapter having been tagged with a WorkItemHolder
            // above.
            holder = (WorkItemHolder) convertView.getTag();
        }

        WorkQuestionListVo vo = items.get(position);

        holder.titleText.setText(vo.getName());
        holder.startTimeText.setText(vo.getEffectiveTime());
        holder.classText.setText(vo.getClassesName());

        // Example: 12 submitted out of 30 distributed gives the text 已提交：12/30 with the keyword 12
        // in blue.
        KeywordHighlighter submitHL = new KeywordHighlighter(activity, "已提交：" + vo.getSubmitNo()+"/"+ vo.getDistributionNo(), ""+vo.getSubmitNo(), R.color.blue).highlight();
        holder.submitText.setText(submitHL.getSpannable());

        // Example: a comment count of 4 gives 点评 4 with the keyword 4 in blue.
        KeywordHighlighter commentedHL = new KeywordHighlighter(activity, "点评 " + vo.getCommentNo(), ""+vo.getCommentNo(), R.color.blue).highlight();
        holder.commentText.setText(commentedHL.getSpannable());


        return convertView;

    }

    /**
     * Static, so the holder keeps no reference to the adapter; its fields are filled once in
     * getView.
     */
    static class WorkItemHolder {
        TextView startTimeText, titleText, classText, submitText, commentText;
    }
}
