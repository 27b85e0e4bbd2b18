/*
 * Lists group tasks. Each row shows the name, the number of submissions, a status icon and label,
 * the content, a nested file list and one action button. getView inflates and tags a
 * TaskItemHolder once for each new row view. Each holder owns a FileListAdapter for its nested
 * list, and bind passes it the task's files and id, so the nested list rebinds with the row. The
 * button label is chosen from the submit and task status, and it also decides which screen a click
 * opens.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.GroupTaskVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.SubmitStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TaskStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import java.util.ArrayList;
import java.util.List;

public class GroupTaskAdapter extends BaseAdapter {

    private Activity activity;
    private List<GroupTaskVo> tasks;

    /**
     * A null list is ignored; otherwise the list is kept by reference.
     */
    public void setTasks(List<GroupTaskVo> list) {
        if (list != null) {
            tasks = list;
            notifyDataSetChanged();
        }
    }

    public GroupTaskAdapter(Activity activity) {
        this.tasks = new ArrayList<>();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int i) {
        return tasks.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        if (view == null) {
            // There is only one row layout, so a holder is created only for a freshly inflated
            // view.
            view = LayoutInflater.from(activity).inflate(R.layout.lv_item_p_active, null);
            TaskItemHolder taskItemHolder = new TaskItemHolder(view);
            view.setTag(taskItemHolder);
        }

        ((TaskItemHolder) view.getTag()).bind(tasks.get(position));

        return view;
    }

    public class TaskItemHolder {
        private TextView nameView;
        private TextView numberView;
        private TextView timeStatusView;
        private ImageView statusIcon;
        private TextView contentView;
        private MeasureListView listView;
        private Button doneButton;
        FileListAdapter fileAdapter;

        public TaskItemHolder(View view) {
            this.nameView = (TextView) view.findViewById(R.id.tv_name);
            this.numberView = (TextView) view.findViewById(R.id.tv_number);
            this.timeStatusView = (TextView) view.findViewById(R.id.tv_time_status);
            this.statusIcon = (ImageView) view.findViewById(R.id.tv_status);
            this.contentView = (TextView) view.findViewById(R.id.content);

            this.listView = (MeasureListView) view.findViewById(R.id.list);
            this.doneButton = (Button) view.findViewById(R.id.btn_done);

            // One nested adapter for each row view, reused across rebinds; the activity is shared
            // so file clicks can start screens.
            fileAdapter = new FileListAdapter(activity);
            listView.setAdapter(fileAdapter);
        }

        public void bind(final GroupTaskVo task) {
            nameView.setText(task.getName());
            numberView.setText("已有" + task.getSubmitNo() + "人提交");

            // bind expects non-null submit and task status values, since equals is called on them.
            if (task.getSubmitStatus().equals(SubmitStatusEnum.HAS_SUBMIT.getNo())) {
                statusIcon.setImageResource(R.drawable.img_active_committed);
            } else {
                statusIcon.setImageResource(R.drawable.img_active_uncommitted);
            }

            if (task.getTaskStatus().equals(TaskStatusEnum.HAS_ENDED.getNo())) {
                timeStatusView.setText("已结束");
            } else if (task.getTaskStatus().equals(TaskStatusEnum.NOT_STARTED.getNo())) {
                timeStatusView.setText("未开始");
            } else if (task.getTaskStatus().equals(TaskStatusEnum.PROCESSING.getNo())) {
                timeStatusView.setText("进行中");
            }
            contentView.setText(task.getContent());

            // The to-do label appears only when the task is unsubmitted and not ended. For
            // example, an unsubmitted task that has ended shows the details label.
            if (task.getSubmitStatus().equals(SubmitStatusEnum.NO_SUBMIT.getNo()) && !task.getTaskStatus().equals(TaskStatusEnum.HAS_ENDED.getNo())) {
                doneButton.setText("去完成任务");
            } else {
                doneButton.setText("查看作品详情");
            }

            // A new listener is set on each bind, capturing this task and replacing the one from
            // the previous bind.
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dispatches on the label set above. The details screen receives the id, name
                    // and task status; the submit screen receives only the id.
                    if (TaskItemHolder.this.doneButton.getText().toString().equals("查看作品详情")) {
                        Intent intent = new Intent(activity, ProjectActiveDetailActivity.class);
                        intent.putExtra("ID_LONG", task.getId());
                        intent.putExtra("TITLE_NAME", task.getName());
                        intent.putExtra("TASK_STATUS", task.getTaskStatus());
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, ProjectSubmitActivity.class);
                        intent.putExtra("ID_LONG", task.getId());
                        activity.startActivity(intent);
                    }
                }
            });

            // The task id goes along so that html attachments open with it as a query parameter.
            fileAdapter.setFiles(task.getLinkUrlGroup(), task.getId());
        }
    }
}
